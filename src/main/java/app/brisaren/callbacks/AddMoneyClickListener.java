/*
 * Click handler on the home screen that opens AddMoneyActivity. A tap does nothing unless
 * HomeActivity reports a logged-in user.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.view.View;

import com.zalrano.superfastmatka.AddMoneyActivity;
import com.zalrano.superfastmatka.HomeActivity;

public final class AddMoneyClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public AddMoneyClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isLoggedIn()) {
            // AddMoneyActivity
            activity.startActivity(new Intent(activity.getApplicationContext(), AddMoneyActivity.class));
        }
    }
}
