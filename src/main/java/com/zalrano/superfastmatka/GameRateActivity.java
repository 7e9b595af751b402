/*
 * Shows the game rates. onCreate raises a non-cancelable progress dialog and posts an empty body
 * to api/game_rates, handing this activity to GameRateCallback. The callback can reach the public
 * contentText and progressDialog fields. onDestroy closes a dialog still showing so it does not
 * outlive the screen.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import app.brisaren.callbacks.GameRateCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class GameRateActivity extends AppCompatActivity {
    public TextView contentText;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_rate);
        getSupportActionBar().setTitle("Game Rates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.contentText = findViewById(R.id.txtContent);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        // Sent from onCreate, so each creation of the screen, including after a rotation, fetches
        // the rates again.
        SuperFastMatkaApp.createApi().post("api/game_rates", new HashMap<>()).enqueue(new GameRateCallback(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismisses only a dialog that is still up, avoiding a leaked window if the screen closes
        // before the reply.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, the Up arrow included, closes the screen.
        finish();
        return true;
    }
}
