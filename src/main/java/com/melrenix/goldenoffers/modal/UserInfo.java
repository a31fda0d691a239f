/*
 * Gson model of one user's record, read from the server's JSON keys: the id, name, email, mobile,
 * password and OTP strings, the creation date string and is_active held as an int.
 */
package com.melrenix.goldenoffers.modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName("user_id")
    @Expose
    public int user_id;
    @SerializedName("user_name")
    @Expose
    public String user_name;
    @SerializedName("user_email")
    @Expose
    public String user_email;
    @SerializedName("user_mobile")
    @Expose
    public String user_mobile;
    @SerializedName("user_pwd")
    @Expose
    public String user_pwd;
    @SerializedName("user_otp")
    @Expose
    public String user_otp;
    @SerializedName("create_date")
    @Expose
    public String create_date;
    @SerializedName("is_active")
    @Expose
    public int is_active;
}
