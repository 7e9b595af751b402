/*
 * Binds one item_bazi row per draw, showing its name with the day's draw count, its end time and
 * its result. Tapping a row whose openActive flag is set stores the draw in AppState.selectedBazi
 * and starts SelectGameActivity; taps on other rows do nothing.
 */
package adapters;

import android.content.Intent;
import android.view.View;

import com.zalrano.superfastmatka.helpers.AppState;

import com.zalrano.superfastmatka.R;
import com.zalrano.superfastmatka.SelectGameActivity;
import com.zalrano.superfastmatka.StarlineActivity;

import java.util.List;

import models.BaziItem;

/**
 * A starline or jackpot market's draws for today. A draw that can still be played opens the game
 * choice for it.
 */
public final class BaziAdapter extends RowAdapter<BaziItem> {
    public final StarlineActivity activity;
    /** The day's number of draws. */
    public final String dailyCount;

    public BaziAdapter(List<BaziItem> items, StarlineActivity activity, String dailyCount) {
        super(items, R.layout.item_bazi);
        this.activity = activity;
        this.dailyCount = dailyCount;
    }

    @Override
    public void bind(View row, BaziItem item) {
        // With name "Bazi 3" and dailyCount "12", the row reads "Bazi 3 of 12".
        text(row, R.id.txtBaziName, item.name + " of " + dailyCount);
        text(row, R.id.txtBaziTime, item.endTime);
        text(row, R.id.txtBaziResult, item.result);
        row.setOnClickListener(v -> {
            if (item.openActive) {
                // This is set before the start so that the next screen can read this draw.
                AppState.selectedBazi = item;
                activity.startActivity(new Intent(activity, SelectGameActivity.class));
            }
        });
    }
}
