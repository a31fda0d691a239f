/*
 * Static helpers shared by the screens: debug and error logging under one tag, toasts, snackbars,
 * a connectivity check, and one app-wide progress dialog. The dialog is stored in
 * Const.custDailog, so showProgress and dismissProgress from any screen act on the same dialog.
 */
package com.melrenix.goldenoffers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melrenix.goldenoffers.uc.CustomDialog;

public class Utils {
    /**
     * Both print overloads log under this tag, so they can be filtered together.
     */
    private static final String TAG = "GoldenOffers";

    public static void print(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logged at error level with the exception's stack trace.
     */
    public static void print(String message, Exception e) {
        Log.e(TAG, message, e);
    }

    public static void tostMessage(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network counts as offline, as does one that is present but not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * Shows the progress dialog, kept in Const.custDailog so that dismissProgress can close it.
     */
    public static void showProgress(Context context) {
        // Closes any open dialog first, so at most one progress dialog is tracked at a time.
        dismissProgress();
        Const.custDailog = new CustomDialog(context);
        Const.custDailog.show();
    }

    public static void dismissProgress() {
        // The null and isShowing checks let callers dismiss even when no dialog is open.
        if (Const.custDailog != null && Const.custDailog.isShowing()) {
            Const.custDailog.dismiss();
        }
        // Cleared in every case, so a dialog closed some other way is not kept.
        Const.custDailog = null;
    }

    public static void snackBar(View view, String message, boolean isLong) {
        // Shown on the given view, such as the activity's content view that the screens pass in.
        Snackbar.make(view, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
