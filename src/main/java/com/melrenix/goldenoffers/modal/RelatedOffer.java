/*
 * Gson model of one related offer: offer and product ids, the offer's icon path and title, and a
 * products string as sent by the server.
 */
package com.melrenix.goldenoffers.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedOffer implements Serializable {
    @SerializedName("offers_id")
    @Expose
    public int offers_id;
    @SerializedName("products_id")
    @Expose
    public int products_id;
    @SerializedName("offers_icon")
    @Expose
    public String offers_icon;
    @SerializedName("offers_title")
    @Expose
    public String offers_title;
    @SerializedName("products")
    @Expose
    public String products;
}
