/*
 * Processes the reply to a debit request from DebitRequestActivity. On a "success" status it shows
 * a confirmation, starts HomeActivity and finishes the request screen. Failing statuses show
 * either the server's message or "Try again". The progress dialog is closed on failure, and after
 * a reply when it is showing.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.DebitRequestActivity;
import com.zalrano.superfastmatka.HomeActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DebitRequestCallback implements Callback<JsonObject> {

    public final DebitRequestActivity activity;

    public DebitRequestCallback(DebitRequestActivity debitRequestActivity) {
        this.activity = debitRequestActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");

        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

            if (response.isSuccessful()) {
                Log.d("Brisaren", "Responce Regisert");
                JsonObject message = response.body();
                // A missing "status" field makes Gson throw here, leaving the dialog open.
                String status = message.get("status").getAsString();

             if (status.equals("success")) {
                 Toast.makeText(this.activity, "Request Sent Successfully", Toast.LENGTH_SHORT).show();
                 Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                 activity.startActivity(intent);
                 // finish() drops the form, so back navigation from home skips it.
                 activity.finish();
             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.get("message").getAsString(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // Returns early when there is no dialog or it is hidden. Otherwise the dismiss
                // below runs.
                if (this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
                    return;
                }

            } else {
                Log.d("Brisaren", "Login Fail");
                Toast.makeText(this.activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
            }
            this.activity.progressDialog.dismiss();

    }
}
