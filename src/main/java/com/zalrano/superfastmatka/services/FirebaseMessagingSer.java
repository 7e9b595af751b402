/*
 * Turns incoming Firebase data messages into one on-screen notification and keeps the device's
 * messaging token. onMessageReceived copies the title, body and type keys of the data payload into
 * fields. It then builds a NotificationCompat builder whose content depends on the type and hands
 * it, with a target Intent, to showNotification. showNotification adds the title, tap action,
 * icons, sound and channel before posting. Because the title travels through the messageTitle
 * field, showNotification must run after onMessageReceived has set it. onNewToken stores each new
 * token and subscribes the device to the "all" topic.
 */
package com.zalrano.superfastmatka.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalrano.superfastmatka.HomeActivity;
import com.zalrano.superfastmatka.NotificationsActivity;
import com.zalrano.superfastmatka.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class FirebaseMessagingSer extends FirebaseMessagingService {
    public String messageTitle;
    public String messageBody;
    public String messageType;
    /**
     * Both builders post to this id, and showNotification creates the same id as a channel on
     * Android O and later.
     */
    public final String channelId = "my_channel_id_01";
    @Override
    public final void onMessageReceived(RemoteMessage message){

      // A key missing from the data payload leaves its field null; the body is parsed as JSON in
      // both branches below, so it has to be a JSON object.
      messageTitle=message.getData().getOrDefault("title",null);
      messageBody=message.getData().getOrDefault("body",null);
      messageType=message.getData().getOrDefault("type",null);
        NotificationCompat.Builder builder = null;
        Log.d("Brisaren", "" + message.getData().toString());
        Log.d("Brisaren", "*************************** " + messageType + " **********************************");
            Intent intent;
            JsonObject nofi;
            if("result".equals(messageType)){
                intent=new Intent(this, HomeActivity.class);
               // For "result" messages the body has the form {"content": {...}}, where content is
               // an object holding name, result, m_type and either open_time with close_time or
               // rec_no.
               JsonObject rows = JsonParser.parseString(messageBody).getAsJsonObject().get("content").getAsJsonObject();
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_resultlist);
                remoteViews.setTextViewText(R.id.txtname,rows.get("name").getAsString());
                remoteViews.setTextViewText(R.id.txtresult,rows.get("result").getAsString());
                // With m_type "m" the time window is shown, so open_time "10:00" and close_time
                // "11:00" give "(10:00 - 11:00)". Any other m_type shows the record number, so
                // rec_no "3" gives "Bazi 3".
                if(rows.get("m_type").getAsString().equals("m")){
                    remoteViews.setTextViewText(R.id.txttime,"("+rows.get("open_time").getAsString()+" - "+ rows.get("close_time").getAsString()+")");
                }
                else {
                    remoteViews.setTextViewText(R.id.txttime,"Bazi "+rows.get("rec_no").getAsString());
                }
                builder= new NotificationCompat.Builder(this, channelId);
                // The RemoteViews layout becomes the collapsed content, and no content text is set
                // for this kind; the title is still added later in showNotification.
                builder.setCustomContentView(remoteViews);
                builder.setContent(remoteViews);
                showNotification(intent, builder);

            }else{
                // For every other type, a missing one included, "content" must be a plain string.
                // Type "notification" opens NotificationsActivity and anything else opens HomeActivity.
                nofi=JsonParser.parseString(messageBody).getAsJsonObject();
                intent= "notification".equals(messageType)?
                                new Intent(this, NotificationsActivity.class):new Intent(this, HomeActivity.class);

                String details = nofi.get("content").getAsString();
                builder = new NotificationCompat.Builder(this, channelId);
                builder.setContentText(details);
                showNotification(intent, builder);
            }
    }
    @Override
    public final void onNewToken(String s){
        Log.d("Token", "******************************* new token received ******************************");
        // commit writes the token synchronously, so it is saved before the topic subscription
        // starts; the subscription repeats on every token change.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcm_token",s);
        editor.commit();
        FirebaseMessaging.getInstance().subscribeToTopic("all");

    }
    /**
     * Shared by both message kinds. The title comes from the messageTitle field that onMessageReceived sets.
     */
    public final void showNotification(Intent intent, NotificationCompat.Builder builder){
        Context context = getApplicationContext();
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);

        // With FLAG_ACTIVITY_CLEAR_TOP, a tap reuses a running instance of the target activity and
        // drops the activities above it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // From Android S a mutability flag is required, so FLAG_MUTABLE is passed there; older
        // versions get FLAG_ONE_SHOT, which lets the pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?PendingIntent.FLAG_MUTABLE:PendingIntent.FLAG_ONE_SHOT);

        builder.setSmallIcon(R.drawable.list_bg);
        builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.list_bg));
        builder.setContentTitle(messageTitle);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        // On Android O and later, sound and importance come from the channel, so the builder's
        // sound and defaults above matter only on older versions. The channel is created on every
        // call, and recreating an existing id does not change its importance or sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_id_01";
            String channelName = "My Notifications";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Without POST_NOTIFICATIONS the method returns after the channel exists but before
        // posting, so the message is dropped without any notice.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.POST_NOTIFICATIONS)!= PackageManager.PERMISSION_GRANTED){
            return;
        }
        Notification notification = builder.build();
        // Every message uses a null tag and id 0, so each new notification replaces the one still
        // shown.
        mNotificationManager.notify(null, 0, notification);
    }
}
