/*
 * Grid of game types, each an item_game tile with its image resource and name. A tap records the
 * type in AppState.gameType and opens PlayActivity with this adapter's session number as the
 * SESSION extra, so every tile in one grid shares a session.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalrano.superfastmatka.helpers.AppState;

import com.zalrano.superfastmatka.PlayActivity;
import com.zalrano.superfastmatka.R;

import java.util.List;

import models.GameItem;

/**
 * A grid of game types for one session (1 open, 2 close). A tap chooses the type and opens the bid
 * screen.
 */
public final class GameAdapter extends RowAdapter<GameItem> {
    public final Activity activity;
    public final int session;

    public GameAdapter(Activity activity, List<GameItem> items, String gameName, int session) {
        super(items, R.layout.item_game);
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void bind(View row, GameItem item) {
        ((ImageView) row.findViewById(R.id.imgGame)).setImageResource(item.image);
        text(row, R.id.txtGameName, item.name);
        row.setOnClickListener(v -> {
            // This is written before the start because PlayActivity reads the type from AppState,
            // not from the intent.
            AppState.gameType = item.type;
            activity.startActivity(new Intent(activity, PlayActivity.class).putExtra(PlayActivity.SESSION, session));
        });
    }
}
