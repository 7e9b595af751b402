/*
 * Shared setup for the Robolectric screen tests. Before each test it starts a StandInServer,
 * empties the default SharedPreferences and drops the cached API client; after each test the
 * server stops. The helpers set up a login without the login screen, pump the main looper until
 * replies from the server's threads land, tap list rows and read toasts and started intents.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

/** Starts the server stand-in for each test and points the app's "base_url" setting at it. */
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        // clear() comes first so no token, banner or FCM value from an earlier test leaks in;
        // commit() writes synchronously so the screen started next reads it at once.
        prefs().edit().clear().putString("base_url", server.baseUrl()).commit();
        // Without this, a client built for the previous test's server would be reused instead of
        // one built from the new base_url.
        SuperFastMatkaApp.apiClient = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A registered user with a stored login, as LoginCallback leaves it. */
    protected void loggedIn(String mobile, int points) {
        // Only the server-side user and the two stored values are set; no login screen runs.
        String token = server.addUser("Test User", mobile, "secret", points);
        prefs().edit().putString("user_id", server.user(mobile).id).putString("api_token", token).commit();
    }

    /** Runs the main looper until the condition holds (the replies come from the server's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second cap; each pass drains queued main-thread work, then sleeps 5 ms so the server
        // threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The home screen once today's markets are loaded. */
    protected static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.listView.getAdapter() != null && !home.loadingDialog.isShowing());
        return home;
    }

    /** Taps a list's row as bound by its adapter. */
    @SuppressWarnings("unchecked")
    protected static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of view type 0 is created and bound directly, so a row can be tapped even
        // though the RecyclerView has laid nothing out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent started(Activity activity) {
        // getNextStartedActivity consumes the intent, so repeated calls walk through the started
        // screens and give null once all are taken.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String screen(Intent intent) {
        // Tolerates null so tests can assert that no screen was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
