/*
 * Gson model of one category, holding its id, name, description, image and icon paths, creation
 * date as a string, a total_offers count and a nested list of offers.
 */
package com.melrenix.goldenoffers.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryList implements Serializable {
    @SerializedName("cat_id")
    @Expose
    public int cat_id;
    @SerializedName("cat_desc")
    @Expose
    public String cat_desc;
    @SerializedName("cat_name")
    @Expose
    public String cat_name;
    @SerializedName("cat_image")
    @Expose
    public String cat_image;
    @SerializedName("cat_icon")
    @Expose
    public String cat_icon;
    @SerializedName("create_date")
    @Expose
    public String create_date;
    /**
     * This count comes from the server as its own field, apart from the main_offers list.
     */
    @SerializedName("total_offers")
    @Expose
    public int total_offers;
    /**
     * Each element of the "main_offers" JSON array is mapped to an OfferImageDetail.
     */
    @SerializedName("main_offers")
    @Expose
    public List<OfferImageDetail> main_offers;
}
