/*
 * Opens DebitRequestActivity from the home screen, but only when HomeActivity reports that the
 * user is logged in. Otherwise the tap is ignored.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.view.View;

import com.zalrano.superfastmatka.DebitRequestActivity;
import com.zalrano.superfastmatka.HomeActivity;

public final class DebitClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DebitClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isLoggedIn()) {
            activity.startActivity(new Intent(activity.getApplicationContext(), DebitRequestActivity.class));
        }
    }
}
