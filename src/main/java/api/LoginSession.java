/*
 * Reads and writes login values in the app's default shared preferences, always through the
 * application context. The getters return "" for absent keys, so callers can test for an empty
 * string instead of null. saveUser writes all four user values in one commit.
 */
package api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The stored login in the default preferences. A missing value reads as "".
 */
public final class LoginSession {

    public static String getFcmToken(Context context) {
        return prefs(context).getString("fcm_token", "");
    }

    public static String getApiToken(Context context) {
        return prefs(context).getString("api_token", "");
    }

    public static String getLogin(Context context) {
        return prefs(context).getString("user_id", "");
    }

    /** Stores the keys that HomeActivity.logout removes. */
    public static void saveUser(Context context, String id, String name, String email, String mobile) {
        // commit writes synchronously, so all four keys are stored together before the method
        // returns.
        prefs(context).edit().putString("user_id", id).putString("username", name)
                .putString("email", email).putString("mobile", mobile).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
