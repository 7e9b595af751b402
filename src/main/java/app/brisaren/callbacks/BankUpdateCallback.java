/*
 * Handles the reply to the payout details update sent from ProfileActivity. A successful HTTP
 * reply whose status is "success" or "error" picks the toast text. Any other reply, or an
 * unsuccessful one, shows "Try again". The activity's progress dialog is closed either way.
 */
package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.ProfileActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the outcome of saving the payout details.
 */
public final class BankUpdateCallback implements Callback<JsonObject> {

    public final ProfileActivity activity;

    public BankUpdateCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");
        // On failure no toast is shown; the dialog is only closed.
        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String text = "Try again";
        if (response.isSuccessful()) {
            JsonObject message = response.body();
            // The body needs a string "status" field, and an "error" reply also needs a "message"
            // field.
            String status = message.get("status").getAsString();
            if (status.equals("success")) {
                text = "Details Updated Successfully";
            } else if (status.equals("error")) {
                text = "Error : " + message.get("message").getAsString();
            }
        }
        Toast.makeText(this.activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
