package app.brisaren.callbacks;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.GameRateActivity;

import k6.j_2;
import k6.o_2;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Joins the three rate lists from data, data2 and data3 into one HTML block for contentText.
 */
public final class GameRateCallback implements d_2<o_2> {

    public final GameRateActivity activity;

    public GameRateCallback(GameRateActivity gameRateActivity) {
        this.activity = gameRateActivity;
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
                 o_2 res;
                 j_2 data;
                 j_2 data2;
                 j_2 data3;
                 String txt;

                 data = message.g("data").d();
                 txt="<ol><h5>MAIN MARKET</h5>";
                 // An exception from any list throws away the partly built HTML. setText is the
                 // last step, so contentText keeps its earlier text.
                 try {
                     for (int k = 0; k < data.size(); k++) {
                         res = data.g(k).e();
                         // Shows the rate scaled to a stake of 10. A win_rate of 9.5 is shown as
                         // "95.0".
                         txt+= "<li>" + res.g("name").f() + " 10 : "+(res.g("win_rate").b()*10.0)+ "</li><br/>";
                     }
                     txt += "</ol>";
                     txt += "<hr><h5>Bengal Fatafat</h5>";
                     data2 = message.g("data2").d();
                     txt+="<ol>";
                     for (int k = 0; k < data2.size(); k++) {
                         res = data2.g(k).e();
                         txt+= "<li>"+res.g("name").f() + " 10 : "+res.g("win_rate").b()*10.0 + "</li><br/>";
                     }
                     txt+="</ol>";
                     txt += "<hr><h5>Kolkata Fatafat</h5>";

                     data3 = message.g("data3").d();
                     txt+="<ol>";
                     for (int k = 0; k < data3.size(); k++) {
                         res = data3.g(k).e();
                         txt+= "<li>"+res.g("name").f() + " 10 : "+res.g("win_rate").b()*10.0 + "</li><br/>";
                     }
                     txt+="</ol>";

                     // Flag 0 is the legacy mode of Html.fromHtml. This two-argument form needs
                     // API 24 or higher.
                     this.activity.contentText.setText(Html.fromHtml(txt, 0));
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

                // Skips the dismiss when the dialog is absent or not showing.
                if (this.activity.progressDialog == null || !this.activity.progressDialog.isShowing()) {
                    return;
                }

            } else {
                Log.d("Brisaren", "Login Fail");
                Toast.makeText(this.activity.getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
            this.activity.progressDialog.dismiss();

    }
}
