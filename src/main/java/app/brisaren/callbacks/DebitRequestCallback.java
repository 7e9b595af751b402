package app.brisaren.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.DebitRequestActivity;
import com.zalrano.superfastmatka.HomeActivity;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Handles the debit-request reply. On success it goes to HomeActivity and finishes this screen.
 */
public final class DebitRequestCallback implements d_2<o_2> {

    public final DebitRequestActivity activity;

    public DebitRequestCallback(DebitRequestActivity debitRequestActivity) {
        this.activity = debitRequestActivity;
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
                 // Closing here keeps the sent request form off the back stack.
                 activity.finish();
             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     // The server's message is shown only for "error". Unknown statuses fall back
                     // to "Try again".
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.g("message").f(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // Returns early when the dialog is null or already hidden.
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
