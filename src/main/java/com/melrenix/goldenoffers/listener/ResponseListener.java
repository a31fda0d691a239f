/*
 * Callback that receives a JSON object, a message, a Const.API_RESULT value and a boolean status
 * flag.
 */
package com.melrenix.goldenoffers.listener;

import com.melrenix.goldenoffers.utils.Const;

import org.json.JSONObject;

public interface ResponseListener {
    void onResponse(JSONObject result, String msg, Const.API_RESULT result1, boolean isSatus);
}
