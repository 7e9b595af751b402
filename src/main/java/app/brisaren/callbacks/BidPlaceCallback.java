package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.c0_2;

import com.zalrano.superfastmatka.PlayActivity;

import java.util.ArrayList;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Handles the place-bid reply. On success it resets c0_2 state and closes PlayActivity.
 */
public final class BidPlaceCallback implements d_2<o_2> {

    public final PlayActivity activity;

    public BidPlaceCallback(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    // Request failed
    @Override
    public final void b(b_2<o_2> call, Throwable throwable) {
        Log.d("bhhh", "Responce fail");

        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void a(b_2<o_2> call, b0_2<o_2> response) {

            if (response.a()) {
                Log.d("bhhh", "Responce Regisert");
                o_2 message = response.b;
                String status = message.g("status").f();

             if (status.equals("success")) {
                 try {
                     Toast.makeText(this.activity, "Bid Place Successfully", Toast.LENGTH_SHORT).show();
                     // Runs before finish(). g gets a new empty list and is not cleared in place,
                     // so holders of the old list keep its contents.
                     c0_2.A = c0_2.h;
                     c0_2.g = new ArrayList<>();
                     c0_2.k = "";
                     activity.finish();
                 } catch (Exception e) {
                     // An exception from the reset or finish() is dropped, and the screen may stay
                     // open.
                     e.toString();
                 }


             } else {
                 Toast toast;
                 if(status.equals("error")) {
                     // The server's message text appears only for the "error" status.
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error : " + message.g("message").f(), Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // When no progress dialog is showing, the method returns here and skips the
                // dismiss.
                if (this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
                    return;
                }

            } else {
                Log.d("bhhh", "Login Fail");
                Toast.makeText(this.activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
            }
            this.activity.progressDialog.dismiss();

    }
}
