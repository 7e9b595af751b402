/*
 * Handles LoginActivity's login reply. On "success" it reads the user fields and passes them to
 * LoginSession.saveUser, stores "api_token" in default shared preferences, clears
 * SuperFastMatkaApp.apiClient, then opens HomeActivity and finishes the login screen. An "error"
 * status is reported as bad credentials. The loadingDialog is closed on failure, and after a reply
 * when it is showing.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.HomeActivity;
import com.zalrano.superfastmatka.LoginActivity;
import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import api.LoginSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<JsonObject> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("KSH", "Responce fail");

        this.activity.loadingDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (response.isSuccessful()) {
            Log.d("KSH", "Responce Regisert");
            JsonObject message = response.body();
            // The body must hold a string "status", or Gson throws before the dialog is dismissed.
            String status = message.get("status").getAsString();

            if (status.equals("success")) {
                JsonObject data;
                String id;
                String name;
                String email;
                String mobile;

                // "data" is read outside the try, so a non-object value escapes this method.
                data = message.get("data").getAsJsonObject();
                // An exception from any field skips saving and navigation. The user stays on the
                // login screen with a "Try again" message, and the dialog is still dismissed below.
                try {
                    id = data.get("id").getAsString();
                    name = data.get("name").getAsString();
                    JsonElement email_ = data.get("email");
                    // A JSON null email is stored as empty
                    if (email_ instanceof JsonNull) {
                        email = "";
                    } else {
                        email = data.get("email").getAsString();
                    }

                    mobile = data.get("mobile").getAsString();
                    // User details are saved before the token. If reading "api_token" then fails,
                    // the user is saved but no token is stored and no navigation happens.
                    LoginSession.saveUser(this.activity, id, name, email, mobile);

                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
                    edit.putString("api_token",data.get("api_token").getAsString());
                    // commit() is synchronous, so the token is in preferences before the client is
                    // cleared and HomeActivity starts.
                    edit.commit();

                    Toast.makeText(this.activity, "Login Successfull", Toast.LENGTH_SHORT).show();
                    // The shared client is cleared only after the new token is committed.
                    SuperFastMatkaApp.apiClient = null;

                    Intent intent = new Intent(this.activity.getApplicationContext(), HomeActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the login screen from the back stack.
                    activity.finish();
                }
                catch (Exception e){
                    Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }

            } else if (status.equals("error")) {
                // Any "error" status is shown as invalid credentials, whatever the server's
                // message says.
                Toast.makeText(this.activity.getApplicationContext(), "Invalid mobile or password !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

                // When loadingDialog is null or hidden the method returns here. Otherwise it falls
                // through to the dismiss.
                if (this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing()) {
                    return;
                }

            } else {
                Log.d("KSH", "Login Fail");
                Toast.makeText(this.activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
            }
            this.activity.loadingDialog.dismiss();

    }
}
