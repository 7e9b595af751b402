/*
 * Handles the transactions list reply for TransactionsActivity. A successful reply's array is
 * turned into entries and set as a new BidHistoryAdapter on transactionsList, replacing any
 * earlier adapter; an unsuccessful reply changes nothing. A failure shows "Try again" and logs the
 * message. Every path closes the progress dialog when it is showing.
 */
package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.TransactionsActivity;

import java.util.ArrayList;

import adapters.BidHistoryAdapter;
import com.google.gson.JsonArray;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the transactions reply in transactionsList, with the entries that BidHistoryCallback builds.
 */
public final class TransactionsCallback implements Callback<JsonArray> {

    public final TransactionsActivity activity;

    public TransactionsCallback(TransactionsActivity transactionsActivity) {
        this.activity = transactionsActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonArray> call, Throwable throwable) {
        Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        Log.d("Brisaren", "onFailure" + throwable.getMessage());
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        if (response.isSuccessful()) {
            // A raw list that addEntries fills in place; the adapter then shows its entries as bid
            // history rows.
            ArrayList entries = new ArrayList();
            BidHistoryCallback.addEntries(response.body(), entries);
            this.activity.transactionsList.setAdapter(new BidHistoryAdapter(entries));
        }
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
