/*
 * Gson model of one banner entry: an offer id with its image path, title and address. Each field
 * is read from the JSON key named in its @SerializedName annotation.
 */
package com.melrenix.goldenoffers.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannerList implements Serializable {
    @SerializedName("offers_id")
    @Expose
    public int offers_id;
    @SerializedName("image_path")
    @Expose
    public String image_path;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("address")
    @Expose
    public String address;
}
