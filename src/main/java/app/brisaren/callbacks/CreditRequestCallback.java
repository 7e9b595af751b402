/*
 * Handles the reply to a credit request sent from CreditRequestActivity. A "success" status
 * confirms with a toast, opens HomeActivity and finishes the request screen. Other statuses show
 * the server message or a retry hint. The progress dialog is closed on failure, and after a reply
 * when it is showing.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.CreditRequestActivity;
import com.zalrano.superfastmatka.HomeActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreditRequestCallback implements Callback<JsonObject> {

    public final CreditRequestActivity activity;

    public CreditRequestCallback(CreditRequestActivity creditRequestActivity) {
        this.activity = creditRequestActivity;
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
                // The body must contain a string "status", or Gson throws before the dialog is
                // dismissed.
                String status = message.get("status").getAsString();

             if (status.equals("success")) {
                 Toast.makeText(this.activity, "Request Sent Successfully", Toast.LENGTH_SHORT).show();
                 Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                 activity.startActivity(intent);
                 // Finishing removes the request form from the back stack, so pressing back on the
                 // home screen does not return to it.
                 activity.finish();
             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     // Only an "error" status reads "message". Other unknown statuses never touch
                     // that field.
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.get("message").getAsString(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // When the dialog is null or hidden the method returns here. Otherwise it
                // continues to the dismiss below.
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
