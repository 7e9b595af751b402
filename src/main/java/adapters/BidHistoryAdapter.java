/*
 * Shows bid history entries, one item_bid_history row each, with the date, the details text and
 * the win points after a "Win points: " label; the rows have no tap action.
 */
package adapters;

import android.view.View;

import com.zalrano.superfastmatka.R;

import java.util.List;

import models.BidHistoryItem;

public final class BidHistoryAdapter extends RowAdapter<BidHistoryItem> {
    public BidHistoryAdapter(List<BidHistoryItem> items) {
        super(items, R.layout.item_bid_history);
    }

    @Override
    public void bind(View row, BidHistoryItem item) {
        text(row, R.id.txtHistoryDate, item.date);
        text(row, R.id.txtHistoryDetails, item.details);
        text(row, R.id.txtHistoryWinPoints, "Win points: " + item.winPoints);
    }
}
