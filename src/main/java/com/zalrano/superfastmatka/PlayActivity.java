/*
 * Screen for building and sending a list of bids. onCreate reads the session extra, resets
 * AppState.bids and the balance after bids, and wires two buttons. addBid checks one number and
 * points pair against the game type and the balance. submitBids sends all collected bids as one
 * form post to api/place_bid, which BidPlaceCallback answers. total keeps the running sum of
 * points added on this screen.
 */
package com.zalrano.superfastmatka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.brisaren.callbacks.BidPlaceCallback;

import com.zalrano.superfastmatka.helpers.AppState;
import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

/**
 * Bids on the chosen market or draw (AppState.selectedBazi) for the chosen game type
 * (AppState.gameType) and session. Each added bid goes into AppState.bids as "number:points";
 * AppState.balanceAfterBids is the balance less their total.
 */
public class PlayActivity extends AppCompatActivity {
    public static final String SESSION = "session";

    public ProgressDialog progressDialog;
    public EditText numberField, pointsField;
    public TextView bidsText;
    /**
     * 1 means open and 2 means close; a missing extra counts as open.
     */
    public int session;
    /**
     * Starts at 0 on each new activity and grows only as bids are added.
     */
    public int total;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        session = getIntent().getIntExtra(SESSION, 1);
        numberField = findViewById(R.id.editTextNumber);
        pointsField = findViewById(R.id.editTextBidPoints);
        bidsText = findViewById(R.id.txtBids);
        ((TextView) findViewById(R.id.txtPlayTitle)).setText(AppState.selectedBazi.name + " " + AppState.gameType + (session == 1 ? " Open" : " Close"));
        // A fresh list is made for each screen, so bids from an earlier visit are dropped.
        AppState.bids = new ArrayList();
        AppState.balanceAfterBids = AppState.balance;
        findViewById(R.id.btnAddBid).setOnClickListener(v -> addBid());
        findViewById(R.id.btnSubmitBids).setOnClickListener(v -> submitBids());
    }

    /** Digits a number of the chosen type has: single 1, jodi 2, the pattis 3. */
    public static int digits(String type) {
        // Any other type, including null, gives 3.
        return "single".equals(type) ? 1 : "jodi".equals(type) ? 2 : 3;
    }

    public void addBid() {
        String number = numberField.getText().toString().trim();
        String pointsText = pointsField.getText().toString().trim();
        // Allowing at most seven digits keeps parseInt inside int range. Anything else, such as
        // "12a" or "", becomes 0 and fails the points check.
        int points = pointsText.matches("[0-9]{1,7}") ? Integer.parseInt(pointsText) : 0;
        // For jodi the pattern is [0-9]{2}, so "07" passes and "7" or "123" do not.
        if (!number.matches("[0-9]{" + digits(AppState.gameType) + "}")) {
            Toast.makeText(this, "Please enter a " + digits(AppState.gameType) + " digit number", Toast.LENGTH_SHORT).show();
        } else if (points <= 0) {
            Toast.makeText(this, "Please enter points", Toast.LENGTH_SHORT).show();
        } else if (total + points > AppState.balance) {
            Toast.makeText(this, "Insufficient balance", Toast.LENGTH_SHORT).show();
        } else {
            AppState.bids.add(number + ":" + points);
            total += points;
            // Recomputed from the starting balance rather than decremented, so it always equals
            // balance minus total.
            AppState.balanceAfterBids = AppState.balance - total;
            bidsText.setText(TextUtils.join("\n", AppState.bids) + "\nTotal: " + total);
            numberField.setText("");
            pointsField.setText("");
        }
    }

    public void submitBids() {
        if (AppState.bids.isEmpty()) {
            Toast.makeText(this, "Please add a bid", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("market_type", AppState.marketType);
        params.put("market_id", AppState.marketId);
        params.put("game", AppState.gameType);
        params.put("session", "" + session);
        // Main markets send an empty record number; draws send the record number of the chosen
        // draw.
        params.put("rec_no", "main".equals(AppState.marketType) ? "" : AppState.selectedBazi.recordNo);
        // Bids 12:50 and 34:20 go out as "12:50,34:20".
        params.put("bids", TextUtils.join(",", AppState.bids));
        SuperFastMatkaApp.createApi().post("api/place_bid", params).enqueue(new BidPlaceCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
