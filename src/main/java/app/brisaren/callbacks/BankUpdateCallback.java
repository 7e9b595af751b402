package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.ProfileActivity;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Shows the outcome of saving the payout details.
 */
public final class BankUpdateCallback implements d_2<o_2> {

    public final ProfileActivity activity;

    public BankUpdateCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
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
        String text = "Try again";
        if (response.a()) {
            o_2 message = response.b;
            String status = message.g("status").f();
            if (status.equals("success")) {
                text = "Details Updated Successfully";
            } else if (status.equals("error")) {
                text = "Error : " + message.g("message").f();
            }
        }
        Toast.makeText(this.activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
