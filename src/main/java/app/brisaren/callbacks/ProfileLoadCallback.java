/*
 * Handles the profile load reply for ProfileActivity. Only an HTTP success whose "status" is
 * "success" fills the views from its "data" object; any other reply shows "Try again". After a
 * reply the progress dialog is dismissed if it is showing, and on failure it is dismissed without
 * any message.
 */
package app.brisaren.callbacks;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrano.superfastmatka.ProfileActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the profile screen: name and mobile, and the six payout fields. A JSON null leaves a field
 * empty.
 */
public final class ProfileLoadCallback implements Callback<JsonObject> {

    public final ProfileActivity activity;

    public ProfileLoadCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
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
        if (response.isSuccessful() && response.body().get("status").getAsString().equals("success")) {
            // Each view is filled from its own server key; a key missing from data gives null,
            // which show also turns into an empty field.
            JsonObject data = response.body().get("data").getAsJsonObject();
            show(activity.nameView, data.get("name"));
            show(activity.mobileView, data.get("mobile"));
            show(activity.bankInput, data.get("bank_name"));
            show(activity.ifscInput, data.get("ifsc_code"));
            show(activity.accountInput, data.get("account_no"));
            show(activity.googlePayInput, data.get("googlepay"));
            show(activity.phonePeInput, data.get("phonepe"));
            show(activity.paytmInput, data.get("paytm"));
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        }
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    private static void show(TextView view, JsonElement value) {
        // For "bank_name": "SBI" the field reads "SBI". For a null or absent value it reads "". A
        // number such as 12345 is shown as "12345" through getAsString.
        view.setText(value == null || value instanceof JsonNull ? "" : value.getAsString());
    }
}
