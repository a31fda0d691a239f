/*
 * Holds one offer image record along with its offer's store, place, category and date details.
 * Gson fills it from the JSON keys named in each @SerializedName, and @Expose marks every field
 * for a Gson set to include only exposed fields. Serializable lets the whole record be written
 * through Java serialization.
 */
package com.melrenix.goldenoffers.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferImageDetail implements Serializable {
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
    @SerializedName("offers_start_date")
    @Expose
    public String offers_start_date;
    @SerializedName("offers_end_date")
    @Expose
    public String offers_end_date;
    @SerializedName("area")
    @Expose
    public String area;
    @SerializedName("area_landmark")
    @Expose
    public String area_landmark;
    @SerializedName("store_name")
    @Expose
    public String store_name;
    @SerializedName("cat_id")
    @Expose
    public int cat_id;
    @SerializedName("sub_cat_id")
    @Expose
    public int sub_cat_id;
    @SerializedName("discription")
    @Expose
    public String discription;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * Coordinates stay as text as received, so they need converting before any numeric use, and an
     * empty or non-numeric value will fail that parse.
     */
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("title")
    @Expose
    public String title;
}
