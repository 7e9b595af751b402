/*
 * Rules screen. onCreate shows a loading dialog that cannot be cancelled and posts an empty
 * parameter map to api/how_to_play. The response goes to a HowToPlayCallback given this activity,
 * whose public descriptionText and loadingDialog fields it can reach. Any options item, including
 * the up arrow, closes the screen.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import app.brisaren.callbacks.HowToPlayCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import java.util.HashMap;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class HowToPlayActivity extends AppCompatActivity
{
    public TextView descriptionText;
    public ProgressDialog loadingDialog;
    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_how_to_play );
        // setDisplayHomeAsUpEnabled shows the up arrow. Its tap reaches onOptionsItemSelected.
        getSupportActionBar().setTitle("How To Play | Rules");
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        descriptionText = findViewById( R.id.txtDescription );
        loadingDialog = new ProgressDialog( this );
        loadingDialog.setMessage( "Loading..." );
        loadingDialog.setCancelable( false );
        loadingDialog.show();
        ApiClient apiClient = SuperFastMatkaApp.createApi();
        HashMap<String, String> param = new HashMap<>();

        // The endpoint needs no parameters, so the map stays empty.
        Call<JsonObject> requestCall = apiClient.post("api/how_to_play", param);
        HowToPlayCallback howToPlayCallback = new HowToPlayCallback(HowToPlayActivity.this);
        requestCall.enqueue(howToPlayCallback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item finishes the screen, because the up arrow is the only one handled.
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
        // The dialog is dismissed if the activity is destroyed before the callback closes it.
        if(loadingDialog != null && loadingDialog .isShowing() )
        {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
