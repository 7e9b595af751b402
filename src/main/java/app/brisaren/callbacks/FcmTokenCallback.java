/*
 * Handles the reply to an FCM token update from HomeActivity. On "success", the token LoginSession
 * currently holds is copied into the "fcm_token2" preference. Every outcome, including a transport
 * failure, is only logged, and nothing is shown to the user.
 */
package app.brisaren.callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalrano.superfastmatka.HomeActivity;

import com.google.gson.JsonObject;
import api.LoginSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FcmTokenCallback implements Callback<JsonObject> {
    public final HomeActivity activity;

    public FcmTokenCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Brisaren", "FCM Token Responce Failed");
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String outcome;
        if (response.isSuccessful()) {
            JsonObject message = response.body();
            // A 2xx reply with no body is logged as a failed change instead of being read.
            if (message != null) {

                Log.d("Brisaren", "FCM Token Change");
                String status = message.get("status").getAsString();

                if (status.equals("success")) {
                    // The token is read from LoginSession when the reply arrives. It is not taken
                    // from the request that was sent.
                    String token = LoginSession.getFcmToken(this.activity.getApplicationContext());
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
                    edit.putString("fcm_token2", token);
                    // commit() writes at once, so the stored value is current before the log line
                    // runs.
                    edit.commit();

                    outcome = "fcm updated";
                } else {
                    outcome = "fcm not updated";
                }
            } else {
                outcome = "FCM Token Change Failed";
            }
        } else {
            outcome = "Responce fail";
        }
        Log.d("Brisaren", outcome);
    }
}
