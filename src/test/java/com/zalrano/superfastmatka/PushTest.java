/*
 * Checks, under Robolectric, that FirebaseMessagingSer turns data messages into posted
 * notifications and saves a refreshed token. The receive helper sets the notification permission,
 * builds and creates a fresh service, hands it a message carrying type, title and a JSON body, and
 * returns what the shadow NotificationManager then holds. The body's content is an object of
 * market fields for result messages and a plain string otherwise. The opens and resultTexts
 * helpers read back which activity a notification launches and the three texts of its custom view.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.zalrano.superfastmatka.services.FirebaseMessagingSer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages become notifications; a new token is stored. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /**
     * The permission has to be set before onMessageReceived runs, since the denied case expects
     * nothing to be posted; the result is null when nothing was posted.
     */
    private Notification receive(boolean granted, String type, String title, String body) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        else shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildService(FirebaseMessagingSer.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("x@fcm.googleapis.com").addData("type", type).addData("title", title)
                        .addData("body", body).build());
        return notifications.size() == 0 ? null : notifications.getAllNotifications().get(0);
    }

    /**
     * The content intent is a PendingIntent; its shadow keeps the Intent it wraps, whose component
     * names the activity a tap opens.
     */
    private static String opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private String[] resultTexts(Notification n) {
        // contentView holds RemoteViews, so they are inflated against a throwaway parent to get
        // real views whose texts can be read; the ids give name, result and time in that order.
        View v = n.contentView.apply(app, new FrameLayout(app));
        String[] out = new String[3];
        int[] ids = {R.id.txtname, R.id.txtresult, R.id.txttime};
        for (int i = 0; i < 3; i++) out[i] = ((TextView) v.findViewById(ids[i])).getText().toString();
        return out;
    }

    @Test
    public void resultShowsMarketResultAndTimeOrBazi() {
        Notification n = receive(true, "result", "Result", "{\"content\":{\"name\":\"Kalyan\",\"result\":\"123-45-678\","
                + "\"m_type\":\"m\",\"open_time\":\"10:00\",\"close_time\":\"12:00\"}}");
        assertEquals(1, notifications.size());
        // For m_type m the third field is the open and close times in brackets, here (10:00 -
        // 12:00).
        assertArrayEquals(new String[] {"Kalyan", "123-45-678", "(10:00 - 12:00)"}, resultTexts(n));
        assertEquals(HomeActivity.class.getName(), opens(n));

        // A starline result carries no times; with m_type s and rec_no 3 the third field reads
        // Bazi 3.
        n = receive(true, "result", "Result", "{\"content\":{\"name\":\"Starline\",\"result\":\"120-3\","
                + "\"m_type\":\"s\",\"rec_no\":\"3\"}}");
        assertEquals("Bazi 3", resultTexts(n)[2]);
    }

    @Test
    public void notificationShowsTitleAndTextAndOpensByType() {
        Notification n = receive(true, "notification", "News", "{\"content\":\"Milan closed\"}");
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Milan closed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationsActivity.class.getName(), opens(n));

        // Any type other than notification, including a missing one, opens HomeActivity.
        n = receive(true, "general", "Hi", "{\"content\":\"Hello\"}");
        assertEquals(HomeActivity.class.getName(), opens(n));
        n = receive(true, null, "Hi", "{\"content\":\"Hello\"}");
        assertEquals(HomeActivity.class.getName(), opens(n));
    }

    @Test
    public void withoutPermissionNothingPostedButChannelExists() {
        receive(false, "notification", "News", "{\"content\":\"Milan closed\"}");
        assertEquals(0, notifications.size());
        // The channel exists although nothing was posted, so it is created whether or not the
        // permission is granted.
        assertNotNull(manager.getNotificationChannel("my_channel_id_01"));
    }

    @Test
    public void newTokenIsStored() {
        // Robolectric doesn't start the manifest's providers: start Firebase's as the platform would.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.zalrano.superfastmatka.firebaseinitprovider");
        Robolectric.buildService(FirebaseMessagingSer.class).create().get().onNewToken("tok");
        assertEquals("tok", PreferenceManager.getDefaultSharedPreferences(app).getString("fcm_token", null));
    }
}
