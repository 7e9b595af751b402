/*
 * Runs a foreground service that polls the payment status of one order. onCreate makes the
 * Handler, a low-importance silent notification channel, and the check and retry runnables.
 * onStartCommand with the start action shows the foreground notification and schedules the check
 * after 1 s, the retry after 5 s and timeoutRunnable after timeoutMillis. StatusCallback reposts
 * retryRunnable while the server answers pending. stopStatusChecks, called by the stop action or
 * by StatusCallback, removes all three callbacks and ends the service. Android runs onCreate
 * before the first onStartCommand, so the Handler and runnables exist by then.
 */
package com.zalrano.superfastmatka.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zalrano.superfastmatka.R;

import runnables.IndexedRunnable;
import runnables.StatusCheckRunnable;
import runnables.StatusRetryRunnable;

public class PaymentStatusService extends Service {
    public static final int defaultResult=0;
    /**
     * The Handler is created in onCreate on the service's main looper, so the three runnables and
     * the retry posted by StatusCallback all run on that thread.
     */
    public Handler handler;
    public StatusCheckRunnable statusCheckRunnable;
    public StatusRetryRunnable retryRunnable;
    /**
     * 420000 ms is 7 minutes, counted from the start action, before timeoutRunnable runs.
     */
    public final long timeoutMillis =420000;
    /**
     * Every intent overwrites this, the stop intent included, and a missing extra sets it to null.
     */
    public String orderId = "";
    public long startTime;
    public final IndexedRunnable timeoutRunnable = new IndexedRunnable(1, this);

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        handler = new Handler();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This must equal the channel id used by the foreground builder in onStartCommand.
            String CHANNEL_ID = "com.zalrano.superfastmatkastatus_service_channel";
            String channelName = "UPI Payment Service Channel";
            NotificationChannel channel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            }
            channel.enableVibration(false);
            channel.setSound(null, null);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        statusCheckRunnable = new StatusCheckRunnable(4,this);
        retryRunnable = new StatusRetryRunnable(4,this);
    }
    public final void stopStatusChecks() {
        handler.removeCallbacks(statusCheckRunnable);
        handler.removeCallbacks(retryRunnable);
        handler.removeCallbacks(timeoutRunnable);

        // Passing true also removes the notification shown by startForeground.
        stopForeground(true);
        stopSelf();
    }





    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
            Log.d("bhhh","checking order id "+orderId);
            String action = intent.getAction();
            if ("com.zalrano.superfastmatkaACTION_START_FOREGROUND_SERVICE".equals(action)) {
                startTime = System.currentTimeMillis();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.zalrano.superfastmatkastatus_service_channel");
                builder.setSmallIcon(R.drawable.list_bg);
                builder.setContentTitle("UPI Payment Service");
                builder.setContentText("Running...");
                builder.setPriority(Notification.PRIORITY_LOW);
                builder.setSound(null); // Disable sound
                builder.setVibrate(new long[]{0}); // Disable vibration
                // The service is promoted and its notification shown under id 1 before any polling
                // is scheduled.
                startForeground(1, builder.build());
                // The delays count from now: check at 1000 ms, retry at 5000 ms and timeout at
                // 420000 ms. Each start intent posts a new set of these.
                handler.postDelayed(statusCheckRunnable, 1000);
                handler.postDelayed(retryRunnable, 5000);
                handler.postDelayed(timeoutRunnable, timeoutMillis);
            } else if ("com.zalrano.superfastmatkaACTION_STOP_FOREGROUND_SERVICE".equals(action)) {
                stopStatusChecks();
            }
        }

        // After being killed the service is restarted with its last start intent, so polling
        // resumes for the same order.
        return START_REDELIVER_INTENT;
    }





}
