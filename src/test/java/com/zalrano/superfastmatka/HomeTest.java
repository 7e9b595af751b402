/*
 * Drives HomeActivity against StandInServer: the market list and balance display, refresh, the
 * forced logout when the server disables the user, the one-time FCM token upload, the call, chat,
 * result, add-points and withdraw buttons with and without a token, the drawer entries, and the
 * banner auto-slide with wrap-around.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import com.zalrano.superfastmatka.helpers.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import adapters.MarketAdapter;
import models.BaziItem;

/** The home screen and its buttons and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {
    private static final String MOBILE = "9876543210";

    @Test
    public void listsTodaysMarketsAndBalanceAndRefreshes() {
        loggedIn(MOBILE, 150);
        HomeActivity home = openHome();
        List<String> names = new ArrayList<>();
        for (BaziItem item : ((MarketAdapter) home.listView.getAdapter()).items) names.add(item.name + "|" + item.todayResult);
        // Starline and Jackpot rows come first and carry no todayResult; then come the server's
        // markets, where those without a result yet show masked digits.
        assertEquals("[Starline|null, Jackpot|null, Kalyan|123-45-678, Milan|***-**-***, Time Bazar|***-**-***]", names.toString());
        assertEquals("Starline", home.txtStarline.getText().toString());
        TextView txtPoints = home.findViewById(R.id.txtpoints);
        assertEquals("150", txtPoints.getText().toString());
        // A positive balance gets this colour; after refresh with zero points the colour must
        // change.
        assertEquals(Color.parseColor("#00b300"), txtPoints.getCurrentTextColor());

        server.user(MOBILE).points = 0;
        // Refresh sends getlotteryfortoday again, so the wait below expects the hit count to go
        // from 1 to 2.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        waitFor(() -> server.hits.get("api/getlotteryfortoday") == 2 && !home.loadingDialog.isShowing());
        assertEquals(Color.parseColor("#cc0000"), txtPoints.getCurrentTextColor());

        // With the user's status set to 0, the next refresh must end the session: home finishes,
        // opens LoginActivity and empties both stored credentials.
        server.user(MOBILE).status = 0;
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
        assertEquals("", prefs().getString("user_id", ""));
        assertEquals("", prefs().getString("api_token", ""));
    }

    @Test
    public void resultBeforeMenuKeepsHomeOpen() {
        loggedIn(MOBILE, 0);
        // create() only, without start or resume, so onActivityResult arrives before the options
        // menu exists; home must still not finish.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        home.onActivityResult(1, 0, null);
        assertFalse(home.isFinishing());
    }

    @Test
    public void fcmTokenIsSentOnceWhenChanged() {
        loggedIn(MOBILE, 0);
        // The two keys differ, so one upload is due; once it succeeds fcm_token2 holds the sent
        // value, the second openHome finds both equal, and the hit count must stay 1.
        prefs().edit().putString("fcm_token", "new").putString("fcm_token2", "old").commit();
        openHome();
        waitFor(() -> "new".equals(prefs().getString("fcm_token2", "")));
        assertEquals("new", server.user(MOBILE).fcmId);
        openHome();
        assertEquals(1, (int) server.hits.get("api/user/fcm_update"));
    }

    @Test
    public void buttonsOpenTheirTargets() {
        loggedIn(MOBILE, 0);
        HomeActivity home = openHome();
        home.callLayout.performClick();
        Intent dial = started(home);
        // ACTION_DIAL only opens the dialler with the number filled in; nothing is dialled.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 9000000001", dial.getDataString());
        home.chatLayout.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+91 9000000002", started(home).getDataString());
        home.resultLayout.performClick();
        assertEquals("https://www.website.example/", started(home).getDataString());
        home.addPointsLayout.performClick();
        assertEquals(AddMoneyActivity.class.getName(), screen(started(home)));
        home.withdrawLayout.performClick();
        assertEquals(DebitRequestActivity.class.getName(), screen(started(home)));

        // Without api_token, add points and withdraw both lead to LoginActivity instead; the final
        // null proves no extra screen was started.
        prefs().edit().remove("api_token").commit();
        home.addPointsLayout.performClick();
        assertEquals(LoginActivity.class.getName(), screen(started(home)));
        home.withdrawLayout.performClick();
        assertEquals(LoginActivity.class.getName(), screen(started(home)));
        assertNull(started(home));
    }

    @Test
    public void drawerItemsOpenScreensAndLogOut() {
        loggedIn(MOBILE, 0);
        HomeActivity home = openHome();
        // items and screens are parallel arrays; each drawer entry must return true and start the
        // screen at the same index.
        int[] items = {R.id.nav_profile, R.id.nav_notifications, R.id.nav_bid_history, R.id.nav_transactions,
                R.id.nav_game_rate, R.id.nav_how_to_play, R.id.nav_credit_request, R.id.nav_add_money, R.id.nav_withdraw};
        Class<?>[] screens = {ProfileActivity.class, NotificationsActivity.class, BidHistoryActivity.class,
                TransactionsActivity.class, GameRateActivity.class, HowToPlayActivity.class,
                CreditRequestActivity.class, AddMoneyActivity.class, DebitRequestActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(home.onNavigationItemSelected(new RoboMenuItem(items[i])));
            assertEquals(screens[i].getName(), screen(started(home)));
        }
        // Logout is checked apart because it must finish home and clear the token rather than open
        // one of the listed screens.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        assertTrue(home.isFinishing());
        assertEquals("", prefs().getString("api_token", ""));
    }

    @Test
    public void bannersSlideAndWrap() {
        loggedIn(MOBILE, 0);
        // main_banner is split at the comma into two pager pages; the marquee text gets extra text
        // after "News".
        prefs().edit().putString("main_banner", "http://127.0.0.1:1/a.png,http://127.0.0.1:1/b.png").putString("banner_marque", "News").commit();
        HomeActivity home = openHome();
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        assertTrue(home.txtMarqueText.getText().toString().startsWith("News "));
        // The timer is stopped so that only the manual AutoSlideTask runs below move the pager and
        // each position is predictable.
        home.slideTimer.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        home.bannerPager.setCurrentItem(0);
        home.new AutoSlideTask().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.bannerPager.getCurrentItem());
        // From the last page, 1 of 2, the task wraps back to page 0 instead of stopping.
        home.new AutoSlideTask().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.bannerPager.getCurrentItem());
        assertFalse(home.isFinishing());
    }
}
