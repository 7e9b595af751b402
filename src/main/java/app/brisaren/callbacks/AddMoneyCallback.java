package app.brisaren.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.AddMoneyActivity;
import com.zalrano.superfastmatka.UpiPaymentActivity;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Handles the add-money reply; on success it stores the payment details and opens
 * UpiPaymentActivity.
 */
public final class AddMoneyCallback implements d_2<o_2> {

    public final AddMoneyActivity activity;

    public AddMoneyCallback(AddMoneyActivity addMoneyActivity) {
        this.activity = addMoneyActivity;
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
                Log.d("Brisaren", "Responce Regisert");
                o_2 message = response.b;
                String status = message.g("status").f();

             if (status.equals("success")) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                 // commit() writes synchronously, so both values are on disk before the next
                 // screen starts.
                 edit.putString("paytm_token",message.g("payment_url").f());
                 edit.putString("paytm_oid",message.g("oid").f());
                 edit.commit();
                 Intent intent = new Intent(activity.getApplicationContext(), UpiPaymentActivity.class);
                 // Request code 1001 identifies this launch when the result comes back to
                 // AddMoneyActivity.
                 activity.startActivityForResult(intent, 1001);
             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.g("message").f(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // With no dialog, or one that is not showing, the method returns before the
                // dismiss below.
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
