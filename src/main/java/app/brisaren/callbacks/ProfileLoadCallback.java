package app.brisaren.callbacks;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrano.superfastmatka.ProfileActivity;

import k6.l_2;
import k6.n_2;
import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Fills the profile screen: name and mobile, and the six payout fields. A JSON null leaves a field
 * empty.
 */
public final class ProfileLoadCallback implements d_2<o_2> {

    public final ProfileActivity activity;

    public ProfileLoadCallback(ProfileActivity profileActivity) {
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
        if (response.a() && response.b.g("status").f().equals("success")) {
            o_2 data = response.b.g("data").e();
            show(activity.nameView, data.g("name"));
            show(activity.mobileView, data.g("mobile"));
            show(activity.bankInput, data.g("bank_name"));
            show(activity.ifscInput, data.g("ifsc_code"));
            show(activity.accountInput, data.g("account_no"));
            show(activity.googlePayInput, data.g("googlepay"));
            show(activity.phonePeInput, data.g("phonepe"));
            show(activity.paytmInput, data.g("paytm"));
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
        }
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    private static void show(TextView view, l_2 value) {
        view.setText(value == null || value instanceof n_2 ? "" : value.f());
    }
}
