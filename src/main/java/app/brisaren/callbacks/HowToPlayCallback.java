/*
 * Loads the how-to-play text from the reply's "data" object and renders its "value" field as HTML
 * into HowToPlayActivity's descriptionText. A non-success status shows an error toast. This
 * screen's dialog is loadingDialog, and it is closed on failure and, when showing, after a reply.
 */
package app.brisaren.callbacks;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.HowToPlayActivity;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HowToPlayCallback implements Callback<JsonObject> {

    public final HowToPlayActivity activity;

    public HowToPlayCallback(HowToPlayActivity howToPlayActivity) {
        this.activity = howToPlayActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");

        this.activity.loadingDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

            if (response.isSuccessful()) {
                Log.d("Brisaren", "Responce Regisert");
                JsonObject message = response.body();
                String status = message.get("status").getAsString();

             if (status.equals("success")) {

                 JsonObject data;
                 // "data" must be a JSON object. This read sits outside the try, so a different
                 // shape throws out of onResponse.
                 data = message.get("data").getAsJsonObject();
                 String html="";
                 // If "value" is missing or not a string, the exception is swallowed and the
                 // description keeps its previous text.
                 try {
                     html = data.get("value").getAsString();
                     // The legacy mode of Html.fromHtml; this two-argument form needs API 24.
                     this.activity.descriptionText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));

                 } catch (Exception e) {
                     e.toString();
                 }

             }
             else {
                 Toast toast;
                 if(status.equals("error")) {
                     // An "error" status shows a fixed message and does not read the server's
                     // text.
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // Returns when loadingDialog is null or hidden. Otherwise control continues to the
                // dismiss below.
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
