/*
 * Binds each market to an item_market row and routes a tap through open. Only main markets show a
 * result and an open to close time range; the others show blank fields. open writes the market
 * type and id to AppState before it starts the next screen with request code 1.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.zalrano.superfastmatka.helpers.AppState;

import com.zalrano.superfastmatka.HomeActivity;
import com.zalrano.superfastmatka.R;
import com.zalrano.superfastmatka.SelectGameActivity;
import com.zalrano.superfastmatka.StarlineActivity;

import java.util.List;

import models.BaziItem;

/**
 * Today's markets on the home screen. A main market opens the game choice while one side can still
 * be played; a starline or jackpot market opens its draws. Both come back to HomeActivity's
 * onActivityResult.
 */
public final class MarketAdapter extends RowAdapter<BaziItem> {
    public final HomeActivity activity;

    public MarketAdapter(List<BaziItem> items, HomeActivity activity) {
        super(items, R.layout.item_market);
        this.activity = activity;
    }

    @Override
    public void bind(View row, BaziItem item) {
        boolean main = "main".equals(item.type);
        text(row, R.id.txtMarketName, item.name);
        text(row, R.id.txtMarketResult, main ? item.todayResult : "");
        text(row, R.id.txtMarketTime, main ? item.openTime + " - " + item.closeTime : "");
        row.setOnClickListener(v -> open(item));
    }

    public void open(BaziItem item) {
        Class<?> screen;
        if ("main".equals(item.type)) {
            // A main market with both sides closed does nothing: AppState is not changed and no
            // screen opens.
            if (!item.canPlayOpen && !item.canPlayClose) {
                return;
            }
            // Copies the play flags into the active flags for the next screen; for example,
            // canPlayOpen false and canPlayClose true leaves only close active.
            item.openActive = item.canPlayOpen;
            item.closeActive = item.canPlayClose;
            AppState.selectedBazi = item;
            screen = SelectGameActivity.class;
        } else {
            screen = StarlineActivity.class;
        }
        AppState.marketType = item.type;
        AppState.marketId = item.id;
        activity.startActivityForResult(new Intent(activity, screen), 1);
    }
}
