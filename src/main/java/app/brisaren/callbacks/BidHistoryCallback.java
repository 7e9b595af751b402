/*
 * Turns the bid-history reply, a JSON array of bids, into BidHistoryItem rows and shows them in
 * BidHistoryActivity's list. A transport failure shows "Try again". Each path closes the progress
 * dialog only if it exists and is showing. addEntries is the static parsing step that fills the
 * row list.
 */
package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.BidHistoryActivity;

import java.util.ArrayList;

import adapters.BidHistoryAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import models.BidHistoryItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BidHistoryCallback implements Callback<JsonArray> {

    public final BidHistoryActivity activity;

    public BidHistoryCallback(BidHistoryActivity bidHistoryActivity) {
        this.activity = bidHistoryActivity;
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
        ArrayList entries;
        if (response.isSuccessful()) {
            Log.d("Brisaren", "Responce");
            JsonArray responce = response.body();
            entries = new ArrayList();
            Log.d("Brisaren", "Responce:success");
            // A fresh list is built for each reply, and a new adapter replaces the old one instead
            // of updating it.
            addEntries(responce, entries);

            this.activity.historyList.setAdapter(new BidHistoryAdapter(entries));
        }

        // The dismiss runs whether or not the reply passed response.isSuccessful(). On a failed
        // reply the list is left as it was.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    /**
     * Adds one BidHistoryItem per entry of the reply to the list. Shared with TransactionsCallback.
     */
    public static void addEntries(JsonArray responce, ArrayList entries) {
        // Each element must be an object with "created_at", "draw_no" and a "bidetails" array, or
        // Gson throws and the remaining entries are not added.
        for (int i = 0; i < responce.size(); i++) {
            JsonObject res = responce.get(i).getAsJsonObject();
            BidHistoryItem item = new BidHistoryItem();
            res.get("id").getAsString();
            item.date  = res.get("created_at").getAsString();
            JsonArray detail = res.get("bidetails").getAsJsonArray();
            // Sums "win_points" over every detail of one bid. For example, details worth 0 and 50
            // give 50.
            int win_points = 0;
            String gameDetail = "\n";
            for (int j = 0; j < detail.size(); j++) {
                JsonObject req = detail.get(j).getAsJsonObject();
                win_points = win_points + req.get("win_points").getAsInt();
                // Each detail adds a line such as "5:10 pts, ", so details (5,10) and (7,20) build
                // "\n5:10 pts, \n7:20 pts, \n".
                gameDetail = gameDetail + req.get("number").getAsString() + ":" + req.get("points").getAsString() + " pts, \n";
            }
            // Drops the final space and newline and keeps the last comma, giving "\n5:10 pts,
            // \n7:20 pts,". With no details the text stays "\n", so nothing is trimmed.
            if(gameDetail.length()>1){
                gameDetail = gameDetail.substring(0,gameDetail.length()-2);
            }
            // With draw_no "3", the example above becomes "Draw no 3" followed by the detail
            // lines, each starting on its own line.
            item.details = "Draw no " + res.get("draw_no").getAsString()+ gameDetail;
            item.winPoints = ""+win_points;
            entries.add(item);
        }
    }

}
