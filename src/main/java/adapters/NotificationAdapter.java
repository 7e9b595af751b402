/*
 * Shows notifications, one item_notification row each, with the date and the content text; the
 * rows are display only and take no taps.
 */
package adapters;

import android.view.View;

import com.zalrano.superfastmatka.R;

import java.util.List;

import models.NotificationItem;

public final class NotificationAdapter extends RowAdapter<NotificationItem> {
    public NotificationAdapter(List<NotificationItem> items) {
        super(items, R.layout.item_notification);
    }

    @Override
    public void bind(View row, NotificationItem item) {
        text(row, R.id.txtNotificationDate, item.date);
        text(row, R.id.txtNotificationContent, item.content);
    }
}
