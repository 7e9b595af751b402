package app.brisaren.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.HomeActivity;
import com.zalrano.superfastmatka.LoginActivity;
import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import k6.l_2;
import k6.n_2;
import k6.o_2;
import api.LoginSession;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * On login success it saves the user fields and api_token, then replaces this screen with
 * HomeActivity.
 */
public final class LoginCallback implements d_2<o_2> {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    // Request failed
    @Override
    public final void b(b_2<o_2> call, Throwable throwable) {
        Log.d("KSH", "Responce fail");

        LoginActivity loginActivity = this.activity;
        loginActivity.loadingDialog.dismiss();
    }

    // Response received
    @Override
    public final void a(b_2<o_2> call, b0_2<o_2> response) {

        if (response.a()) {
            Log.d("KSH", "Responce Regisert");
            o_2 message = response.b;
            String status = message.g("status").f();

            if (status.equals("success")) {
                o_2 data;
                String id;
                String name;
                String email;
                String mobile;

                data = message.g("data").e();
                // An exception from any field skips saving and navigation. The user stays on the
                // login screen with a "Try again" message, and the dialog is still dismissed below.
                try {
                    id = data.g("id").f();
                    name = data.g("name").f();
                    l_2 email_ = data.g("email");
                    // A JSON null email is stored as empty
                    if (email_ instanceof n_2) {
                        email = "";
                    } else {
                        email = data.g("email").f();
                    }

                    mobile = data.g("mobile").f();
                    LoginSession.saveUser(this.activity, id, name, email, mobile);

                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
                    edit.putString("api_token",data.g("api_token").f());
                    // commit() is synchronous, so api_token is stored before the lines below run.
                    edit.commit();

                    Toast.makeText(this.activity, "Login Successfull", Toast.LENGTH_SHORT).show();
                    // Cleared only after the new api_token is committed. Any client created after
                    // this point starts with the token already stored, so keep this order.
                    SuperFastMatkaApp.apiClient = null;

                    Intent intent = new Intent(this.activity.getApplicationContext(), HomeActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
                catch (Exception e){
                    Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                }

            } else if (status.equals("error")) {
                // "error" is shown as a credentials message. The server's own text is not
                // displayed.
                Toast.makeText(this.activity.getApplicationContext(), "Invalid mobile or password !!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            }

                // Returns early when there is no loading dialog to dismiss.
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
