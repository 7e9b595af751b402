package app.brisaren.callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalrano.superfastmatka.HomeActivity;

import k6.o_2;
import api.LoginSession;
import y7.b0_2;
import y7.b_2;
import y7.d_2;

/**
 * Records the FCM token once the server accepts it. There is no dialog or visible UI here.
 */
public final class FcmTokenCallback implements d_2<o_2> {
    public final HomeActivity activity;

    public FcmTokenCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    // Request failed
    @Override
    public final void b(b_2<o_2> call, Throwable throwable) {
        String str = "Brisaren";
        Log.d(str, "FCM Token Responce Failed");
    }

    // Response received
    @Override
    public final void a(b_2<o_2> call, b0_2<o_2> response) {
        String str;
        String str2 = "Brisaren";
        if (response.a()) {
            o_2 message = response.b;
            if (message != null) {

                Log.d(str2, "FCM Token Change");
                String status = message.g("status").f();

                if (status.equals("success")) {
                    String token = LoginSession.getFcmToken(this.activity.getApplicationContext());
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
                    // Stored under "fcm_token2" only on "success", so a failed update keeps the
                    // earlier value.
                    edit.putString("fcm_token2", token);
                    edit.commit();

                    str = "fcm updated";
                } else {
                    str = "fcm not updated";
                }
            } else {
                str = "FCM Token Change Failed";
            }
        } else {
            str = "Responce fail";
        }
        // Every path ends in one log line naming the outcome. A null body is logged and not
        // dereferenced.
        Log.d(str2, str);
    }
}
