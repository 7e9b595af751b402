package app.brisaren.callbacks;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.HowToPlayActivity;

import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Shows the HTML text from data.value in descriptionText.
 */
public final class HowToPlayCallback implements d_2<o_2> {

    public final HowToPlayActivity activity;

    public HowToPlayCallback(HowToPlayActivity howToPlayActivity) {
        this.activity = howToPlayActivity;
    }

    // Request failed
    @Override
    public final void b(b_2<o_2> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");

        this.activity.loadingDialog.dismiss();
    }

    // Response received
    @Override
    public final void a(b_2<o_2> call, b0_2<o_2> response) {

            if (response.a()) {
                Log.d("Brisaren", "Responce Regisert");
                o_2 message = response.b;
                String status = message.g("status").f();

             if (status.equals("success")) {

                 o_2 data;
                 data = message.g("data").e();
                 String html="";
                 // If value is missing or not readable, the error is dropped and descriptionText
                 // keeps its earlier text.
                 try {
                     html = data.g("value").f();
                     // Flag 0 is the legacy mode of Html.fromHtml, available from API 24.
                     this.activity.descriptionText.setText(Html.fromHtml(html, 0));

                 } catch (Exception e) {
                     e.toString();
                 }

             }
             else {
                 Toast toast;
                 if(status.equals("error")) {
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // When the loading dialog is null or hidden, the method returns here and skips the
                // dismiss.
                if (this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing()) {
                    return;
                }

            } else {
                Log.d("Brisaren", "Login Fail");
                Toast.makeText(this.activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
            this.activity.loadingDialog.dismiss();

    }
}
