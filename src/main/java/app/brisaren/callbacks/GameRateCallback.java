/*
 * Builds an HTML game-rate list from three arrays in the reply, "data", "data2" and "data3", each
 * under its own heading, and shows it in GameRateActivity's contentText. A non-success status
 * shows a short error toast. The progress dialog is closed the same way as in the other callbacks.
 */
package app.brisaren.callbacks;

import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.GameRateActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameRateCallback implements Callback<JsonObject> {

    public final GameRateActivity activity;

    public GameRateCallback(GameRateActivity gameRateActivity) {
        this.activity = gameRateActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        Log.d("Brisaren", "Responce fail");

        this.activity.progressDialog.dismiss();
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

            if (response.isSuccessful()) {
                Log.d("Brisaren", "Responce Regisert");
                JsonObject message = response.body();
                String status = message.get("status").getAsString();

             if (status.equals("success")) {
                 JsonObject res;
                 JsonArray data;
                 JsonArray data2;
                 JsonArray data3;
                 String txt;

                 // "data" is read before the try block. "data2" and "data3" are read inside it.
                 data = message.get("data").getAsJsonArray();
                 txt="<ol><h5>MAIN MARKET</h5>";
                 // A missing or mistyped field in any of the three arrays throws and is swallowed.
                 // Because setText is the last step, the view then keeps its old text, and the
                 // dialog is still dismissed below.
                 try {
                     for (int k = 0; k < data.size(); k++) {
                         res = data.get(k).getAsJsonObject();
                         // Each entry's win_rate is multiplied by 10. For example, name "Single"
                         // with win_rate 9.5 adds "<li>Single 10 : 95.0</li><br/>".
                         txt+= "<li>" + res.get("name").getAsString() + " 10 : "+(res.get("win_rate").getAsDouble()*10.0)+ "</li><br/>";
                     }
                     txt += "</ol>";
                     txt += "<hr><h5>Bengal Fatafat</h5>";
                     data2 = message.get("data2").getAsJsonArray();
                     txt+="<ol>";
                     for (int k = 0; k < data2.size(); k++) {
                         res = data2.get(k).getAsJsonObject();
                         // Same row format as above, applied to the second array.
                         txt+= "<li>"+res.get("name").getAsString() + " 10 : "+res.get("win_rate").getAsDouble()*10.0 + "</li><br/>";
                     }
                     txt+="</ol>";
                     txt += "<hr><h5>Kolkata Fatafat</h5>";

                     data3 = message.get("data3").getAsJsonArray();
                     txt+="<ol>";
                     for (int k = 0; k < data3.size(); k++) {
                         res = data3.get(k).getAsJsonObject();
                         // Same row format again, applied to the third array.
                         txt+= "<li>"+res.get("name").getAsString() + " 10 : "+res.get("win_rate").getAsDouble()*10.0 + "</li><br/>";
                     }
                     txt+="</ol>";

                     // The legacy mode of Html.fromHtml. This two-argument form needs API 24 or
                     // higher.
                     this.activity.contentText.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY));
                 } catch (Exception e) {
                     e.toString();
                 }

             }
             else {
                 Toast toast;
                 if(status.equals("error")) {
                     // Unlike the other callbacks, an "error" status here does not show the
                     // server's message.
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT);
                 }else{
                     toast = Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT);
                 }
                 toast.show();
             }

                // Returns when the dialog is null or hidden. Otherwise control falls through to
                // the dismiss.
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
