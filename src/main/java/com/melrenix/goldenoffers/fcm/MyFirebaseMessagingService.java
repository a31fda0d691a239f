/*
 * Handles incoming Firebase push messages. The message data is turned into a string and read as a
 * JSON object, and its nested "data" object supplies the title and message for a system
 * notification that opens DashboardActivity when tapped. When the top-level "status" is "1", a
 * local Const.PUSH_NOTIFICATION broadcast also goes out so screens in the app can react. After
 * each notification, a timed wake lock turns the screen on. JSON errors are caught and only
 * printed, so a payload that fails to parse shows nothing.
 */
package com.melrenix.goldenoffers.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.melrenix.goldenoffers.R;
import com.melrenix.goldenoffers.ui.DashboardActivity;
import com.melrenix.goldenoffers.utils.Const;
import com.melrenix.goldenoffers.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "remoteMessage: " + remoteMessage.getData().toString());
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        parsing(remoteMessage.getData().toString());
    }

    /**
     * Each getString here throws JSONException on a missing key, so title, message and timestamp
     * must all be present inside "data". Without "timestamp", for example, no notification is
     * shown. "status" is read only after the notification is posted, so a missing status still
     * shows the notification but skips the broadcast.
     */
    private void parsing(String payload) {
        JSONObject jResults = null;
        try {
            jResults = new JSONObject(payload);
            JSONObject data = null;
            if (jResults.has("data")) {
                data = jResults.getJSONObject("data");
                Log.d(TAG, "title: " + data.getString("title"));
                Log.d(TAG, "message: " + data.getString("message"));
                Log.d(TAG, "timestamp: " + data.getString("timestamp"));

                sendNotification(data.getString("message"), data.getString("title"));

                // Any status other than "1" skips the broadcast; ignoring case changes nothing for
                // a digit.
                if (jResults.getString("status").equalsIgnoreCase("1")) {
                    Intent pushNotification = new Intent(Const.PUSH_NOTIFICATION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendNotification(String messageBody, String title) {

        Utils.print("HomeLogin");
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Utils.print("From=======finish sendNotification======");
        // nextInt(Integer.MAX_VALUE - 65) returns 0 to Integer.MAX_VALUE - 66, so adding 65 gives
        // ids from 65 to Integer.MAX_VALUE - 1 without overflow.
        Random random = new Random();
        // A wide random range keeps ids from repeating, so a new notification does not replace one
        // already shown.
        int notificationId = 65 + random.nextInt(Integer.MAX_VALUE - 65);
        // The id is the request code, so each notification gets its own FLAG_ONE_SHOT intent, sent
        // once by its own tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = null;
        // From Jelly Bean on, BigTextStyle lets a long message expand; older versions show only
        // the one-line content text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));

        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notificationBuilder.build());

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // The 6000 ms timeout releases the lock by itself after six seconds, since no release call
        // follows.
        wakeLock.acquire(6000);

    }

}
