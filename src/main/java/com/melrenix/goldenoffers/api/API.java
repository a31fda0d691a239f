/*
 * Wraps each backend call in a method that form-encodes its arguments and posts them through
 * WebInterface.doPostRequest under Const.ACTION_AUTH, with a method string chosen by the caller.
 * Every outcome ends in doCallBack. Replies go through parse, parsesignup or parseCategory, which
 * turn the body into a JSONObject plus a status flag and a message. doCallBack then moves to the
 * caller Activity's UI thread, shows a toast with the message on failure, and reports to the one
 * ResponseListener given to the constructor. It tags each result with the same method string, so
 * one listener can tell calls apart.
 */
package com.melrenix.goldenoffers.api;

import android.app.Activity;
import android.content.Context;

import com.melrenix.goldenoffers.backend.WebInterface;
import com.melrenix.goldenoffers.listener.DataResponseListener;
import com.melrenix.goldenoffers.listener.ResponseListener;
import com.melrenix.goldenoffers.utils.Const;
import com.melrenix.goldenoffers.utils.Utils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import org.json.JSONObject;

public class API {
    /**
     * Used as the Context for each request and, cast to Activity, for runOnUiThread in doCallBack.
     * It must therefore be an Activity, or every result throws ClassCastException in the network
     * callback before any listener runs.
     */
    private Context caller;
    /**
     * Receives every result of every call made through this instance; the calls are told apart
     * only by the method string echoed back.
     */
    private ResponseListener responseListener;
    private String password;
    private JSONObject data;

    public API(Context context, ResponseListener listener) {
        caller = context;
        responseListener = listener;
    }

    /**
     * Posts user_mobile and user_name and returns at once; the outcome arrives later through
     * responseListener. Unlike the other calls, the reply is read by parsesignup, which takes the
     * user-facing message from the res key instead of Const.MESSAGE.
     */
    public Void executeSignup(final String method,
                              final String mobile,
                              final String name) {

        RequestBody formEncoding = new FormEncodingBuilder()
                .add("user_mobile", mobile)
                .add("user_name",name)
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // A null or empty body counts as failure with an empty message and no
                        // JSON, so the listener gets FAIL with a null object and the toast gets an
                        // empty string.
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parsesignup(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        // Failures reported without an exception give the user no text: the
                        // message is empty and the JSON is null.
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        // Both arms of the conditional give Const.SERVER_NOT_RESPONDING. Whatever
                        // failureMesg holds, a failure with an exception shows that constant;
                        // failureMesg is only compared, never displayed.
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        // The Void return is always null; callers learn nothing synchronously and must wait for
        // the listener.
        return null;
    }

    /**
     * Reads status from Const.STATUS and the message from the res key. A missing status key gives
     * false and a missing res key gives an empty string. A well-formed but bare object such as {}
     * therefore reports FAIL with an empty toast while still passing the object.
     */
    private void parsesignup(String response, String method) {
        JSONObject object = null;
        boolean status = false;
        String message = "";
        try {
            object = new JSONObject(response);
            status = object.optBoolean(Const.STATUS);
            message = object.optString("res");

        } catch (Exception e) {
            // Only the JSONObject constructor can throw here. On a malformed body such as plain
            // text, the object stays null, status stays false, and the toast shows this diagnostic
            // built from the class and the exception message.
            message = "Exception :: " + getClass() + " :: parse() :: " + e.getLocalizedMessage();
            Utils.print(getClass() + " ::parse:: Exception :: ", e);
        }
        // Reached on both the parsed and the exception path, so every non-empty response produces
        // exactly one callback.
        doCallBack(method, status, message, object);
    }

    /**
     * Posts only user_mobile. The reply goes through the general parse, so the message comes from
     * Const.MESSAGE.
     */
    public Void executeLogin(final String method,
                             final String mobile) {

        RequestBody formEncoding = new FormEncodingBuilder()
                .add("user_mobile", mobile)
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parse(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        return null;
    }

    /**
     * Posts user_mobile with user_otp under the same action. Results follow the same parse path as
     * login, so the listener must check the method string to know which of the two answered.
     */
    public Void executeVerification(final String method,
                                    final String mobile,
                                    final String verification) {

        RequestBody formEncoding = new FormEncodingBuilder()
                .add("user_mobile", mobile)
                .add("user_otp", verification)
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parse(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        return null;
    }

    /**
     * Posts area_name and hands the reply to parseCategory, the parser shared with the category
     * and offer lookups.
     */
    public Void executebyArea(final String method,
                              final String area) {
        RequestBody formEncoding = new FormEncodingBuilder()
                .add("area_name", area)
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parseCategory(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        return null;
    }

    /**
     * The int id is sent as its decimal string; for example, 7 becomes the form value 7 under
     * category_id.
     */
    public Void executebyCategory(final String method,
                                  final int category) {

        RequestBody formEncoding = new FormEncodingBuilder()
                .add("category_id", String.valueOf(category))
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parseCategory(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        return null;
    }

    /**
     * Same shape as executebyCategory, but the id goes under offer_id and the reply again goes
     * through parseCategory.
     */
    public Void executebyOffer(final String method,
                               final int offerId) {

        RequestBody formEncoding = new FormEncodingBuilder()
                .add("offer_id", String.valueOf(offerId))
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parseCategory(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        return null;
    }

    /**
     * Reads the same keys as parse (Const.STATUS and Const.MESSAGE) and reports the same way. Any
     * payload under other keys is not extracted here; the listener reads it from the whole object
     * passed on.
     */
    private void parseCategory(String response, String method) {
        JSONObject object = null;
        boolean status = false;
        String message = "";
        try {
            object = new JSONObject(response);
            status = object.optBoolean(Const.STATUS);
            message = object.optString(Const.MESSAGE);

        } catch (Exception e) {
            message = "Exception :: " + getClass() + " :: parse() :: " + e.getLocalizedMessage();
            Utils.print(getClass() + " ::parse:: Exception :: ", e);
        }
        doCallBack(method, status, message, object);
    }

    /**
     * Sends the search text unchanged as search_string, with no trimming or empty check, so an
     * empty query is posted as is.
     */
    public Void executeSearch(final String method,
                              final String search) {

        RequestBody formEncoding = new FormEncodingBuilder()
                .add("search_string", search)
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parse(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        return null;
    }

    /**
     * For calls that take no parameters: the form body has no fields, and only the method string
     * tells requests apart.
     */
    public Void execute(final String method) {
        RequestBody formEncoding = new FormEncodingBuilder()
                .build();

        WebInterface.doPostRequest(
                Const.ACTION_AUTH, method,
                formEncoding,
                caller,
                new DataResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (response == null || response.equals("")) {
                            doCallBack(method, false, "",null);
                        } else {
                            parse(response, method);
                        }
                    }

                    @Override
                    public void onFailure(String failureMesg) {
                        doCallBack(method,
                                false,
                                "", null);
                    }

                    @Override
                    public void onFailure(String failureMesg, Exception e) {
                        doCallBack(method, false,
                                failureMesg.equalsIgnoreCase("SocketTimeoutException") ?
                                        Const.SERVER_NOT_RESPONDING : Const.SERVER_NOT_RESPONDING,
                                null);
                    }
                });
        return null;
    }

    /**
     * Shared parser for login, verification, search and the parameterless call. Example: a JSON
     * object whose Const.STATUS field is true yields SUCCESS with the object. The same object with
     * false yields FAIL, a toast of its Const.MESSAGE text, and the object. A JSON array body
     * yields FAIL with a null object.
     */
    private void parse(String response, String method) {
        JSONObject object = null;
        boolean status = false;
        String message = "";
        try {
            object = new JSONObject(response);
            status = object.optBoolean(Const.STATUS);
            message = object.optString(Const.MESSAGE);

        } catch (Exception e) {
            message = "Exception :: " + getClass() + " :: parse() :: " + e.getLocalizedMessage();
            Utils.print(getClass() + " ::parse:: Exception :: ", e);
        }
        doCallBack(method, status, message, object);
    }

    /**
     * Single exit point for every request. status selects SUCCESS or FAIL. jsonObject is null for
     * transport failures, empty bodies and unparseable bodies, and it is the parsed object when
     * the server replied with a false status.
     */
    private void doCallBack(final String method, final boolean status,
                            final String mesg, final JSONObject jsonObject) {
        ((Activity) caller).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Exceptions thrown by the listener are caught and only logged, so they cannot
                // crash the UI thread; the caller gets no further notice of them.
                try {
                    // On success no toast is shown, and the status passed along is always true
                    // here.
                    if (status) {
                        responseListener.onResponse(jsonObject, method,
                                Const.API_RESULT.SUCCESS, status);
                    } else {
                        // The toast is shown before the listener runs. For empty bodies and
                        // failures without an exception, its text is the empty string.
                        Utils.tostMessage(caller, mesg, false);
                        responseListener.onResponse(jsonObject, method,
                                Const.API_RESULT.FAIL, false);
                    }
                } catch (Exception e) {
                    Utils.print(getClass() + " ::doCallBack:: Exception :: ", e);
                }
            }
        });
    }
}
