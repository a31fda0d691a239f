/*
 * Gson model of one area, holding its numeric id and its name; it is Serializable so it can be
 * passed in Intents or Bundles.
 */
package com.melrenix.goldenoffers.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaList implements Serializable {
    @SerializedName("area_id")
    @Expose
    public int area_id;
    @SerializedName("area_name")
    @Expose
    public String area_name;
}
