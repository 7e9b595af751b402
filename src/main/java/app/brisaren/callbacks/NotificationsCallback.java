/*
 * Fills NotificationsActivity's list from the notifications reply, a JSON array of objects with
 * "created_at" and "content". A transport failure shows "Try again". Both paths close
 * loadingDialog only if it exists and is showing.
 */
package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.NotificationsActivity;

import java.util.ArrayList;

import adapters.NotificationAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import models.NotificationItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationsCallback implements Callback<JsonArray> {

    public final NotificationsActivity activity;

    public NotificationsCallback(NotificationsActivity notificationsActivity) {
        this.activity = notificationsActivity;
    }

    // Request failed
    @Override
    public final void onFailure(Call<JsonArray> call, Throwable throwable) {
        Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            Log.d("Brisaren", "onFailure" + throwable.getMessage());

        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

    // Response received
    @Override
    public final void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        ArrayList items;
        if (response.isSuccessful()) {
            Log.d("Brisaren", "Responce");

            JsonArray responce = response.body();
            items = new ArrayList();
            // The field is pointed at the new list before it is filled, so the adapter below
            // receives this same list with all of the items.
            this.activity.notifications = items;
            Log.d("Brisaren", "Responce:success");
            // Every element must be an object with string "id", "created_at" and "content" fields,
            // or Gson throws and the adapter is not replaced.
            for (int k = 0; k < responce.size(); k++) {
                JsonObject notification = responce.get(k).getAsJsonObject();
                NotificationItem item = new NotificationItem();
                notification.get("id").getAsString();
                item.date = notification.get("created_at").getAsString();
                item.content = notification.get("content").getAsString();
                items.add(item);
            }

            // A new adapter replaces the old one for each successful reply.
            this.activity.listView.setAdapter(new NotificationAdapter(this.activity.notifications));
        }

        // Runs for both 2xx and non-2xx replies. A failed reply leaves the previous list in place.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

}
