package app.brisaren.callbacks;

import android.content.Intent;
import android.view.View;

import com.zalrano.superfastmatka.DebitRequestActivity;
import com.zalrano.superfastmatka.HomeActivity;

/**
 * Opens DebitRequestActivity from the home screen, gated on login.
 */
public final class DebitClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DebitClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = HomeActivity.DEFAULT_INDEX;
        HomeActivity homeActivity = this.activity;

        // When the user is not logged in, nothing starts and nothing is shown.
        if (homeActivity.isLoggedIn()) {
            homeActivity.startActivity(new Intent(homeActivity.getApplicationContext(), DebitRequestActivity.class));
        }
    }
}
