package app.brisaren.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.superfastmatka.NotificationsActivity;

import java.util.ArrayList;

import adapters.NotificationAdapter;
import k6.j_2;
import k6.o_2;
import models.NotificationItem;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Turns each notification in the reply into a NotificationItem and shows them in listView.
 */
public final class NotificationsCallback implements d_2<j_2> {

    public final NotificationsActivity activity;

    public NotificationsCallback(NotificationsActivity notificationsActivity) {
        this.activity = notificationsActivity;
    }

    // Request failed
    @Override
    public final void b(b_2<j_2> call, Throwable throwable) {
        Toast.makeText(this.activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
            Log.d("Brisaren", "onFailure" + throwable.getMessage());

        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

    // Response received
    @Override
    public final void a(b_2<j_2> call, b0_2<j_2> response) {
        ArrayList arrayList;
        NotificationsActivity activity2;
        if (response.a()) {
            Log.d("Brisaren", "Responce");

            j_2 responce = response.b;
            arrayList = new ArrayList();
            // Assigned before the loop, so activity.notifications and the adapter share the list
            // being filled.
            this.activity.notifications = arrayList;
            Log.d("Brisaren", "Responce:success");
            for (int k = 0; k < responce.size(); k++) {
                o_2 notification = responce.g(k).e();
                NotificationItem item = new NotificationItem();
                notification.g("id").f();
                item.date = notification.g("created_at").f();
                item.content = notification.g("content").f();
                arrayList.add(item);
            }
            activity2 = this.activity;

            // An empty reply still sets an adapter over an empty list.
            activity2.listView.setAdapter(new NotificationAdapter(activity2.notifications));
        }

        // Runs for both outcomes. A failed reply leaves the previous notifications in place.
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
    }

}
