/*
 * Shows the user's play history. onCreate sets a vertical list layout and raises a non-cancelable
 * progress dialog. It then at once sends a GET with no parameters to api/gettransactions, handing
 * this activity to BidHistoryCallback. The list and the dialog are public fields, so the callback
 * can reach them, and onDestroy closes a dialog still open.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brisaren.callbacks.BidHistoryCallback;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class BidHistoryActivity extends AppCompatActivity {
    public RecyclerView historyList;
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bid_history);
        getSupportActionBar().setTitle("Play History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.historyList = findViewById(R.id.chat_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The layout manager is set before the request goes out, so the list can show rows as soon
        // as an adapter is attached.
        this.historyList.setLayoutManager(linearLayoutManager);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        Log.d("Brisaren", "In place Method");
        // The request is sent from onCreate, so a rotation or any other recreation fetches the
        // history again.
        SuperFastMatkaApp.createApi().get("api/gettransactions", new HashMap<>()).enqueue(new BidHistoryCallback(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Avoids a leaked window if the screen closes while the request is still pending.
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
