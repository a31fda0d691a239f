/*
 * Holds app-wide constants: the preference file name and keys, response field names, request
 * action names and the result enum handed to response listeners. It also carries two mutable
 * static holders, a dialog and a map of activities. Pref builds its file from PREF_FILE, and the
 * verification screen sends user_verification and stores under the PREF_USER_* keys.
 */
package com.melrenix.goldenoffers.utils;

import android.app.Activity;

import com.melrenix.goldenoffers.uc.CustomDialog;

import java.util.HashMap;

public class Const {

    public static String APP_NAME = "Doc99";
    /**
     * Computed once when the class loads, so reassigning APP_NAME later does not change the file
     * name.
     */
    public static final String PREF_FILE = APP_NAME+"_PREF";
    public static String PREF_USER_TOKEN_SECURITY = "PREF_USER_TOKEN_SECURITY";
    public static String PREF_USER_ID = "PREF_USER_ID";
    public static String PREF_FCMTOKEN = "PREF_FCMTOKEN";

    public static String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";


    public static String PREF_USER_PHONENO = "PREF_USER_PHONENO";


    public static String API_HOST = "https://api.example/";


    /**
     * Same key the verification screen reads the user array from.
     */
    public static String MESSAGE = "res";
    public static String STATUS = "status";


    public static CustomDialog custDailog;


    public static final String SERVER_NOT_RESPONDING = "Temporary Server Down.Please Try Again Later.";

    public enum API_RESULT {
        SUCCESS, FAIL
    }

    public static String ACTION_AUTH = "api";


    public static String user_register = "user_register";

    public static String user_login = "user_login";
    public static String user_verification = "user_verification";


    public static String get_category = "get_category";
    public static String get_area_list = "get_area_list";
    public static String get_banner = "get_banner";
    public static String get_main_page_offers = "get_main_page_offers";
    public static String get_offers_by_category = "get_offers_by_category";
    public static String applysearch = "applysearch";
    public static String get_area_offers = "get_area_offers";
    public static String get_offers_details = "get_offers_details";
    public static String get_latest_offers = "get_latest_offers";


    /**
     * Starts null; nothing in this class creates the map.
     */
    public static HashMap<String, Activity> screen_al;

}
