package com.melrenix.goldenoffers.listener;

import com.melrenix.goldenoffers.utils.Const;

import org.json.JSONObject;

public interface ResponseListener {
    /**
     * Delivers a parsed JSON result with the action that asked for it, a Const.API_RESULT value and
     * the status flag.
     */
    void onResponse(JSONObject response, String action, Const.API_RESULT result, boolean status);
}
