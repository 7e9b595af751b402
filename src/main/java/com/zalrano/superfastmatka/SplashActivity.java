/*
 * Shows the splash layout and requests a permission set chosen by Android version.
 * onPermissionsChecked, an override of BaseActivity, waits 100 ms and then runs
 * SplashDelayRunnable with this activity. routeByLogin opens LoginActivity when LoginSession holds
 * an empty login and HomeActivity otherwise, finishing the splash in both cases.
 */
package com.zalrano.superfastmatka;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.brisaren.callbacks.SplashDelayRunnable;

import core.BaseActivity;
import api.LoginSession;

import androidx.core.app.ActivityCompat;

public class SplashActivity extends BaseActivity {

    public ProgressDialog progressDialog;
    public String savedName;
    public String savedLogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RelativeLayout clayout = findViewById(R.id.clayout);
        ImageView img = findViewById(R.id.imageView);
        // Request appropriate permissions based on Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // requiredPermissions is inherited from BaseActivity. From Android 10 (Q) up, the
            // storage permissions are left out and the notification permission is asked for
            // instead.
            requiredPermissions = new String[] {
                    Manifest.permission.INTERNET,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else {
            requiredPermissions = new String[] {
                    Manifest.permission.INTERNET,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        // Request code 1 identifies this request when the permission result comes back.
        ActivityCompat.requestPermissions(this, requiredPermissions, 1);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onPermissionsChecked() {
        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // inside a lifecycle callback.
        new Handler().postDelayed(new SplashDelayRunnable(this),100);
    }
    /**
     * Static and given the splash explicitly, so any code holding a reference to it can run the
     * routing. getLogin must return a non-null string, since length() is called on it; zero length
     * means no saved login.
     */
    public static void routeByLogin(SplashActivity activity) {
        Log.d("Brisaren", "checklogin");
        Log.d("Brisaren", "loginididi" + LoginSession.getLogin(activity.getApplicationContext()));
        if (LoginSession.getLogin(activity.getApplicationContext()).length() == 0) {
            Log.d("Brisaren", "In if condition");
            Intent loginIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivity(loginIntent);
            // Each branch finishes the splash, so back from the next screen does not return to it.
            activity.finish();
        } else {
            Log.d("Brisaren", "In else condition");
            Intent homeIntent = new Intent(activity.getApplicationContext(), HomeActivity.class);
            activity.startActivity(homeIntent);
            activity.finish();
        }
    }



}
