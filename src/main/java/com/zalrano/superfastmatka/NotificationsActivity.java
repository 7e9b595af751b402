/*
 * Notifications screen. onCreate sets up a vertical RecyclerView and shows a loading dialog that
 * cannot be cancelled. It then sends a GET to api/getnotifications, which is typed to return a
 * JsonArray. A NotificationsCallback given this activity receives the result; the list view,
 * notifications list and dialog are public fields it can reach. Any options item closes the
 * screen.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import app.brisaren.callbacks.NotificationsCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import java.util.ArrayList;
import java.util.HashMap;

import models.NotificationItem;

import com.google.gson.JsonArray;

import retrofit2.Call;

public class NotificationsActivity extends AppCompatActivity
{
    public RecyclerView listView;
    public ArrayList<NotificationItem> notifications;
    public ProgressDialog loadingDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = findViewById(R.id.chat_list_view);
        // The layout manager is set before any adapter, so rows can be laid out once data arrives.
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        Log.d("Brisaren","In place Method");
        ApiClient apiClient = SuperFastMatkaApp.createApi();
        HashMap<String, String> param = new HashMap<>();
        // The call uses get with an empty parameter map, and its result is typed as an array
        // instead of an object.
        Call<JsonArray> requestCall = apiClient.get("api/getnotifications", param);
        NotificationsCallback notificationsCallback = new NotificationsCallback(NotificationsActivity.this);
        requestCall.enqueue(notificationsCallback);
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item )
    {
        // The up arrow is the only menu item, so any selection finishes the screen.
        finish();
        return true;
    }
    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // This closes the dialog if the screen is destroyed while the request is still pending.
        if(loadingDialog != null && loadingDialog .isShowing() )
        {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
