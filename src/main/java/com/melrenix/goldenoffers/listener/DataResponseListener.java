/*
 * Callback that receives either a string result or a failure message, with or without its
 * exception.
 */
package com.melrenix.goldenoffers.listener;

public interface DataResponseListener {

    void onFailure(String msg);

    void onFailure(String msg, Exception e);

    void onResponse(String result);

}
