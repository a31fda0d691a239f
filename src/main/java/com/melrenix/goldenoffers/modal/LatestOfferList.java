/*
 * Gson model of one offer image: the image and offer ids, the image path, is_default and
 * display_order held as ints, and the creation date kept as a string.
 */
package com.melrenix.goldenoffers.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatestOfferList implements Serializable {
    @SerializedName("image_id")
    @Expose
    public int image_id;
    @SerializedName("offers_id")
    @Expose
    public int offers_id;
    @SerializedName("image_path")
    @Expose
    public String image_path;
    @SerializedName("is_default")
    @Expose
    public int is_default;
    @SerializedName("display_order")
    @Expose
    public int display_order;
    @SerializedName("created_date")
    @Expose
    public String created_date;
}
