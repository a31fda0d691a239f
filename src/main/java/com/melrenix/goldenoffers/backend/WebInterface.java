package com.melrenix.goldenoffers.backend;

import android.content.Context;

import com.melrenix.goldenoffers.listener.DataResponseListener;
import com.melrenix.goldenoffers.utils.Const;
import com.melrenix.goldenoffers.utils.Utils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Posts a form to Const.API_HOST + action + "/" + method off the main thread. The body text of a
 * 2xx reply goes to onResponse; any other reply to onFailure(message); an IOException to
 * onFailure with the exception's simple class name.
 */
public class WebInterface {
    private static final OkHttpClient client = new OkHttpClient();

    public static void doPostRequest(String action, String method, RequestBody body,
                                     Context context, final DataResponseListener listener) {
        String url = Const.API_HOST + action + "/" + method;
        Utils.print("POST " + url);
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                listener.onFailure(e.getClass().getSimpleName(), e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    listener.onResponse(text);
                } else {
                    listener.onFailure(response.code() + " " + response.message());
                }
            }
        });
    }
}
