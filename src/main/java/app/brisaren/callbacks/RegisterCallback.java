/*
 * Handles the registration reply for RegisterActivity. For an HTTP success, "status" decides:
 * "success" shows a toast, opens LoginActivity and finishes this screen; "error" shows the
 * server's message; anything else asks the user to try again. An HTTP error shows "Register Fail".
 * The progress dialog is closed after every reply and on failure.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.LoginActivity;
import com.zalrano.superfastmatka.RegisterActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On registration success it replaces this screen with LoginActivity.
 */
public final class RegisterCallback implements Callback<JsonObject> {

    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");
        // On failure no message is shown; the dialog is dismissed directly.
        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject message = response.body();
            String status = message.get("status").getAsString();
            if (status.equals("success")) {
                Toast.makeText(this.activity, "Registered Successfully", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
                // Finishing removes the registration screen, so pressing back on the login screen
                // does not return to it.
                activity.finish();
            } else if (status.equals("error")) {
                // For the message "Mobile already registered", the toast reads "Error : Mobile
                // already registered".
                Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Register Fail", Toast.LENGTH_SHORT).show();
        }
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
