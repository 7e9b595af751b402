package app.brisaren.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.LoginActivity;
import com.zalrano.superfastmatka.RegisterActivity;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * On registration success it replaces this screen with LoginActivity.
 */
public final class RegisterCallback implements d_2<o_2> {

    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    // Request failed
    @Override
    public final void b(b_2<o_2> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");
        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void a(b_2<o_2> call, b0_2<o_2> response) {
        if (response.a()) {
            o_2 message = response.b;
            String status = message.g("status").f();
            if (status.equals("success")) {
                Toast.makeText(this.activity, "Registered Successfully", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
                activity.finish();
            } else if (status.equals("error")) {
                Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.g("message").f(), Toast.LENGTH_SHORT).show();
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
