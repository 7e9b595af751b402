/*
 * Receives PlayActivity's place-bid reply. A "success" status leads to the state reset and screen
 * close described below. Other statuses and non-2xx replies show a toast. The progress dialog is
 * closed with the same null and showing check used by the other callbacks.
 */
package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.helpers.AppState;

import com.zalrano.superfastmatka.PlayActivity;

import java.util.ArrayList;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the place-bid reply. On success it resets AppState and closes PlayActivity.
 */
public final class BidPlaceCallback implements Callback<JsonObject> {

    public final PlayActivity activity;

    public BidPlaceCallback(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("bhhh", "Responce fail");

        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

            if (response.isSuccessful()) {
                Log.d("bhhh", "Responce Regisert");
                JsonObject message = response.body();
                String status = message.get("status").getAsString();

             if (status.equals("success")) {
                 try {
                     // Uses the activity itself as the toast context, not the application context.
                     Toast.makeText(this.activity, "Bid Place Successfully", Toast.LENGTH_SHORT).show();
                     // The new balance comes from AppState.balanceAfterBids, which is already held
                     // locally. No balance is read from the reply.
                     AppState.balance = AppState.balanceAfterBids;
                     AppState.bids = new ArrayList<>();
                     AppState.gameType = "";
                     // finish() runs before the dismiss below, so the dialog is still closed
                     // afterwards if it is showing.
                     activity.finish();
                 } catch (Exception e) {
                     e.toString();
                 }


             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.get("message").getAsString(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                if (this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
                    return;
                }

            } else {
                Log.d("bhhh", "Login Fail");
                // A non-2xx reply shows only "Fail" and does not look at the body.
                Toast.makeText(this.activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
            }
            this.activity.progressDialog.dismiss();

    }
}
