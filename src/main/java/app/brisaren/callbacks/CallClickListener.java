/*
 * Opens the phone dialer with the number from AppState.callNumber, prefixed by "+91 ". No call is
 * placed.
 */
package app.brisaren.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalrano.superfastmatka.helpers.AppState;

import com.zalrano.superfastmatka.HomeActivity;

public final class CallClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public CallClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        String phoneNumber = "+91 " + AppState.callNumber;
        // The DIAL action only fills in the dialer, so the app needs no call permission; the user
        // still has to press call.
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phoneNumber));
        this.activity.startActivity(intent);
    }
}
