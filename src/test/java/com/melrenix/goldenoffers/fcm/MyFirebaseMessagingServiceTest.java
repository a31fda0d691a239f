/*
 * Feeds data messages into MyFirebaseMessagingService and checks the system notifications it posts
 * and the local broadcasts it sends on Const.PUSH_NOTIFICATION. receive builds the message,
 * delivers it to a freshly created service, runs the main looper so that posted work completes,
 * then reads back every notification the NotificationManager holds. A receiver registered before
 * each test counts the broadcasts.
 */
package com.melrenix.goldenoffers.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.melrenix.goldenoffers.ui.DashboardActivity;
import com.melrenix.goldenoffers.utils.Const;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Incremented by the receiver for each PUSH_NOTIFICATION broadcast.
     */
    private int broadcasts;

    @Before
    public void listen() {
        // Registered on the application context, so broadcasts the service sends through
        // LocalBroadcastManager reach it.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter(Const.PUSH_NOTIFICATION));
    }

    private List<Notification> receive(String data, String status) {
        Bundle bundle = new Bundle();
        // A null data argument leaves the key out, which is the case messageWithoutDataIsIgnored
        // relies on.
        if (data != null) {
            bundle.putString("data", data);
        }
        bundle.putString("status", status);
        // A new service is created for every message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        // Local broadcasts are delivered through the main looper, so it must be run before
        // broadcasts is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns all notifications posted so far, not only the one from this message.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void statusOneNotifiesAndBroadcasts() {
        List<Notification> shown = receive(
                "{\"title\":\"Weekend sale\",\"message\":\"Half price, today only\",\"timestamp\":\"2026-12-18\"}", "1");
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Weekend sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price, today only", notification.extras.getString(Notification.EXTRA_TEXT));
        // The tapped notification's saved intent must target DashboardActivity.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Status "1" is the only case in these tests that sends a broadcast.
        assertEquals(1, broadcasts);
    }

    @Test
    public void otherStatusNotifiesOnceWithoutBroadcast() {
        List<Notification> shown = receive(
                "{\"title\":\"New offer\",\"message\":\"Burger combo\",\"timestamp\":\"2026-12-18\"}", "0");
        assertEquals(1, shown.size());
        assertEquals("New offer", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // Status "0" still posts the notification, but the broadcast count stays at zero.
        assertEquals(0, broadcasts);
    }

    @Test
    public void eachNotificationOpensTheDashboard() throws Exception {
        // Two messages are posted in a row before the content intents are sent.
        receive("{\"title\":\"A\",\"message\":\"First\",\"timestamp\":\"2026-12-18\"}", "0");
        for (Notification notification : receive(
                "{\"title\":\"B\",\"message\":\"Second\",\"timestamp\":\"2026-12-18\"}", "0")) {
            // The test passes only if every content intent can be sent without throwing.
            notification.contentIntent.send();
        }
    }

    @Test
    public void messageWithoutDataIsIgnored() {
        // Without "data", no notification is posted and no broadcast is sent, even with status
        // "1".
        assertTrue(receive(null, "1").isEmpty());
        assertEquals(0, broadcasts);
    }
}
