/*
 * Handles the server's reply to an add-money request made from AddMoneyActivity. A "success"
 * status stores the returned payment URL and order id in default shared preferences and then opens
 * UpiPaymentActivity for a result. Any other status shows a toast. The activity's progress dialog
 * is closed on a transport failure, and after a reply when it is still showing.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.AddMoneyActivity;
import com.zalrano.superfastmatka.UpiPaymentActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddMoneyCallback implements Callback<JsonObject> {

    public final AddMoneyActivity activity;

    public AddMoneyCallback(AddMoneyActivity addMoneyActivity) {
        this.activity = addMoneyActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");

        // A transport failure only closes the dialog and shows the user no message.
        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

            if (response.isSuccessful()) {
                Log.d("Brisaren", "Responce Regisert");
                JsonObject message = response.body();
                // The body must carry a string "status" field, or Gson throws here before the
                // dialog is closed.
                String status = message.get("status").getAsString();

             if (status.equals("success")) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                 edit.putString("paytm_token",message.get("payment_url").getAsString());
                 edit.putString("paytm_oid",message.get("oid").getAsString());
                 // commit() writes synchronously, so both keys are stored before the payment
                 // screen is started on the next line.
                 edit.commit();
                 Intent intent = new Intent(activity.getApplicationContext(), UpiPaymentActivity.class);
                 // The outcome comes back to AddMoneyActivity's onActivityResult under request
                 // code 1001.
                 activity.startActivityForResult(intent, 1001);
             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     // An "error" status shows the server's own "message" text after "Error : ".
                     // Any other status shows a generic retry hint.
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.get("message").getAsString(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // Returns when the dialog is null or already hidden. Otherwise control falls
                // through to the dismiss below.
                if (this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
                    return;
                }

            } else {
                Log.d("Brisaren", "Login Fail");
                Toast.makeText(this.activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
            }
            // Reached for a non-2xx reply, or for a 2xx reply while the dialog is showing.
            this.activity.progressDialog.dismiss();

    }
}
