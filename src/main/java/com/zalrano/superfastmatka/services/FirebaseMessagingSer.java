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

import collection.KeyValueMap;
import compat.ContextHelper;
import core.AppInstance;
import executors.ListenerExecutor;
import json.JsonRecord;
import messaging.PushMessage;
import notifications.NotificationBuilder;
import notifications.NotifyManager;
import parser.JsonTextParser;
import tasks.ContinuationListener;
import tasks.ExecutorDefaults;
import tasks.SimpleTask;
import topics.TopicContinuation;

/**
 * Turns each push message into one notification. On a new token it saves the token and subscribes
 * to the "all" topic.
 */
public class FirebaseMessagingSer extends FirebaseMessagingService {
    public String messageTitle;
    public String messageBody;
    public String messageType;
    public final String channelId = "my_channel_id_01";
    @Override
    public final void d(PushMessage message){

      // Title, body and type come from the data map, and a missing key gives null. The title is
      // kept in a field because showNotification reads it later.
      messageTitle=(String) ((KeyValueMap) message.getData()).getOrDefault("title",null);
      messageBody=(String) ((KeyValueMap) message.getData()).getOrDefault("body",null);
      messageType=(String) ((KeyValueMap) message.getData()).getOrDefault("type",null);
        NotificationBuilder builder = null;
        Log.d("Brisaren", "" + message.getData().toString());
        Log.d("Brisaren", "*************************** " + messageType + " **********************************");
            Intent intent;
            JsonRecord nofi;
            // A "result" body holds a "content" object with name, result, m_type and either
            // open/close times or rec_no. It is shown in the custom result layout and opens
            // HomeActivity.
            if(messageType.equals("result")){
                intent=new Intent(this, HomeActivity.class);
                Context context = getApplicationContext();
                NotifyManager mNotificationManager = new NotifyManager(context);
               JsonRecord rows = JsonTextParser.parse(messageBody).asObject().get("content").asObject();
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_resultlist);
                remoteViews.setTextViewText(R.id.txtname,rows.get("name").asString());
                remoteViews.setTextViewText(R.id.txtresult,rows.get("result").asString());
                // An m_type of "m" shows the time window, e.g. "(10:00 - 11:00)". Any other m_type
                // shows the record number, e.g. "Bazi 3".
                if(rows.get("m_type").asString().equals("m")){
                    remoteViews.setTextViewText(R.id.txttime,"("+rows.get("open_time").asString()+" - "+ rows.get("close_time").asString()+")");
                }
                else {
                    remoteViews.setTextViewText(R.id.txttime,"Bazi "+rows.get("rec_no").asString());
                }
                builder= new NotificationBuilder(this, channelId);
                builder.customContentView = remoteViews;
                builder.notification.contentView = remoteViews;
                showNotification(intent, builder);

            }else{
                // For every other type, "content" must be a plain string. Type "notification"
                // opens NotificationsActivity and anything else opens HomeActivity.
                nofi=JsonTextParser.parse(messageBody).asObject();
                intent= messageType.equals("notification")?
                                new Intent(this, NotificationsActivity.class):new Intent(this, HomeActivity.class);

                String details = nofi.get("content").asString();
                builder = new NotificationBuilder(this, channelId);
                builder.contentText = NotificationBuilder.limitText(details);
                showNotification(intent, builder);
            }
    }
    /**
     * Saves the token under "fcm_token" with commit, which writes synchronously before returning.
     * It then subscribes this device to the "all" topic.
     */
    @Override
    public final void e(String s){
        Log.d("Token", "******************************* new token received ******************************");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcm_token",s);
        editor.commit();
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(AppInstance.getDefault());
        }

        // Chains a continuation for the "all" topic onto the messaging instance's task
        SimpleTask subscriberTask = instance.i;
        TopicContinuation continuation = new TopicContinuation("all");
        ListenerExecutor executor = ExecutorDefaults.defaultExecutor;
        SimpleTask subscribe = new SimpleTask<>();
        ContinuationListener listener = new ContinuationListener<>(executor, continuation, subscribe);
        // Queues the topic continuation on the instance's task and dispatches the queue right
        // away.
        subscriberTask.listenerQueue.add(listener);
        subscriberTask.dispatchListeners();

    }
    /**
     * Shared by both message kinds. The title comes from the messageTitle field that d sets.
     */
    public final void showNotification(Intent intent, NotificationBuilder builder){
        Context context = getApplicationContext();
        NotifyManager mNotificationManager = new NotifyManager(context);

        // If the target activity is already in the task, the activities above it are cleared
        // instead of a new copy stacking up.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later need an explicit mutability flag, so FLAG_MUTABLE is passed there.
        // Older versions get FLAG_ONE_SHOT, so the intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S?PendingIntent.FLAG_MUTABLE:PendingIntent.FLAG_ONE_SHOT);

        builder.notification.icon = R.drawable.list_bg;
        builder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.list_bg));
        builder.contentTitle = NotificationBuilder.limitText(messageTitle);
        builder.contentIntent = pendingIntent;
        builder.setAutoCancel(true);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
        // On Android 8+ a notification needs an existing channel, and this id matches the
        // channelId field. Creating an existing channel again keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_id_01";
            String channelName = "My Notifications";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            NotifyManager.ChannelApi.createNotificationChannel(mNotificationManager.notificationManager, notificationChannel);
        }

        // Without POST_NOTIFICATIONS nothing is posted, although the channel has already been
        // created.
        if(ContextHelper.checkSelfPermission(this,Manifest.permission.POST_NOTIFICATIONS)!= PackageManager.PERMISSION_GRANTED){
            return;
        }
        Notification notification = builder.build();
        Bundle extras = notification.extras;
        // Notifications flagged for the side channel are queued there instead of being posted directly
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            NotifyManager.NotifyTask task = new NotifyManager.NotifyTask(context.getPackageName(), notification);
            synchronized (NotifyManager.sideChannelLock) {
                if (NotifyManager.sideChannelManager == null) {
                    NotifyManager.sideChannelManager = new NotifyManager.SideChannelManager(context.getApplicationContext());
                }
                NotifyManager.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
            }
            // Also removes any notification posted directly under tag null and id 0.
            mNotificationManager.notificationManager.cancel(null, 0);
        } else {
            // Tag and id are always null and 0, so each new message replaces the previous
            // notification.
            mNotificationManager.notificationManager.notify(null, 0, notification);
        }
    }
}
