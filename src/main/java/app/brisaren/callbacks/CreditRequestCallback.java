package app.brisaren.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.CreditRequestActivity;
import com.zalrano.superfastmatka.HomeActivity;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Handles the credit-request reply. On success it opens HomeActivity and closes this screen.
 */
public final class CreditRequestCallback implements d_2<o_2> {

    public final CreditRequestActivity activity;

    public CreditRequestCallback(CreditRequestActivity creditRequestActivity) {
        this.activity = creditRequestActivity;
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
                 Toast.makeText(this.activity, "Request Sent Successfully", Toast.LENGTH_SHORT).show();
                 Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                 activity.startActivity(intent);
                 // finish() means Back does not return to the form that was already sent.
                 activity.finish();
             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     // Only the "error" status shows the server's message. Any other status that
                     // is not success shows a generic retry prompt.
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.g("message").f(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // When no dialog is showing, the method returns here and skips the dismiss.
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
