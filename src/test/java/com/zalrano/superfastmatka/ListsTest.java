/*
 * Checks how each list screen shows StandInServer data. Notifications keep the server's order, and
 * bid history and transactions merge bids sharing a group into one row with summed win points.
 * Game rates are printed per 10 points and in order, how-to-play turns server HTML into plain
 * text, TestActivity pads its root by the system bar insets, and with the server down every list
 * screen keeps its list empty and asks to try again.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.BidHistoryAdapter;
import adapters.NotificationAdapter;
import backend.StandInServer;
import models.BidHistoryItem;
import models.NotificationItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The list screens: notifications, play history, transactions, game rates, how to play, and the insets screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTestBase {

    @Before
    public void login() {
        // Each test starts with this user stored as logged in, holding 500 points.
        loggedIn("9876543210", 500);
    }

    /**
     * Puts a bid straight into the server's store for this user, skipping the bid screen; the
     * group value decides which bids the lists merge.
     */
    private void bid(int id, int group, String drawNo, String number, int points, int win, String at) {
        StandInServer.Bid b = new StandInServer.Bid();
        b.id = id; b.groupId = group; b.userMobile = "9876543210"; b.drawNo = drawNo;
        b.number = number; b.points = points; b.winPoints = win; b.createdAt = at;
        server.bids.add(b);
    }

    @Test
    public void notificationsListedInServerOrder() {
        // Inserted at index 0, so it must be listed first, ahead of the server's two existing
        // notifications.
        server.notifications.add(0, new String[] {"2024-01-03 08:00:00", "Milan closed"});
        NotificationsActivity a = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitFor(() -> a.listView.getAdapter() != null);
        List<NotificationItem> items = ((NotificationAdapter) a.listView.getAdapter()).items;
        assertEquals(3, items.size());
        assertEquals("2024-01-03 08:00:00", items.get(0).date);
        assertEquals("Milan closed", items.get(0).content);
        assertEquals("Results for Kalyan are out", items.get(1).content);
        assertEquals("2024-01-01 09:00:00", items.get(2).date);
        assertEquals("Welcome to the app", items.get(2).content);
    }

    @Test
    public void historyAndTransactionsListOneEntryPerBidGroup() {
        bid(1, 7, "Kalyan", "12", 10, 90, "2024-01-01 10:00:00");
        bid(2, 7, "Kalyan", "34", 20, 5, "2024-01-01 10:00:00");
        // A group-0 bid stands alone; its draw number is a plain string and is printed as given.
        bid(3, 0, "3", "5", 15, 0, "2024-01-02 11:00:00");
        BidHistoryActivity h = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        TransactionsActivity t = Robolectric.buildActivity(TransactionsActivity.class).setup().get();
        for (RecyclerView list : new RecyclerView[] {h.historyList, t.transactionsList}) {
            waitFor(() -> list.getAdapter() != null);
            List<BidHistoryItem> items = ((BidHistoryAdapter) list.getAdapter()).items;
            assertEquals(2, items.size());
            // The bid added last, which is also the newer one, is listed first.
            assertEquals("2024-01-02 11:00:00", items.get(0).date);
            assertEquals("Draw no 3\n5:15 pts,", items.get(0).details);
            assertEquals("0", items.get(0).winPoints);
            // Each bid of a group adds a "number:points pts," line, joined by a space and a line
            // break; the group's win points are 90 + 5 = 95.
            assertEquals("Draw no Kalyan\n12:10 pts, \n34:20 pts,", items.get(1).details);
            assertEquals("95", items.get(1).winPoints);
        }
    }

    @Test
    public void gameRatesShowTheThreeListsTimesTen() {
        GameRateActivity a = Robolectric.buildActivity(GameRateActivity.class).setup().get();
        waitFor(() -> a.contentText.length() > 0);
        String text = a.contentText.getText().toString();
        int at = 0;
        // Each part is searched from where the previous one matched, so this checks order as well
        // as presence; every amount is for a stake of 10 points, printed as a double.
        for (String part : new String[] {"MAIN MARKET", "Single Digit 10 : 95.0", "Jodi Digit 10 : 950.0",
                "Single Panna 10 : 1500.0", "Bengal Fatafat", "Single Digit 10 : 95.0", "Single Panna 10 : 1500.0",
                "Kolkata Fatafat", "Jodi Digit 10 : 950.0", "Left Digit 10 : 95.0"}) {
            at = text.indexOf(part, at);
            assertTrue(part + " in " + text, at >= 0);
        }
    }

    @Test
    public void howToPlayShowsServerHtmlAsText() {
        // Tags and the &amp; entity must be converted to plain text; trim allows for line breaks
        // the paragraph tag may leave.
        server.howToPlay = "<p>Pick a <b>market</b> &amp; play</p>";
        HowToPlayActivity a = Robolectric.buildActivity(HowToPlayActivity.class).setup().get();
        waitFor(() -> a.descriptionText.length() > 0);
        assertEquals("Pick a market & play", a.descriptionText.getText().toString().trim());
    }

    @Test
    public void testScreenPadsRootBySystemBars() {
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        View root = a.findViewById(R.id.main);
        // Distinct values for each side catch a mixed-up left, top, right or bottom.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(1, root.getPaddingLeft());
        assertEquals(2, root.getPaddingTop());
        assertEquals(3, root.getPaddingRight());
        assertEquals(4, root.getPaddingBottom());
    }

    @Test
    public void failedRequestKeepsListAndAsksToTryAgain() {
        // Stopping the server first makes every request from the three screens fail.
        server.stop();
        NotificationsActivity n = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        BidHistoryActivity h = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        TransactionsActivity t = Robolectric.buildActivity(TransactionsActivity.class).setup().get();
        // Each screen names its dialog differently; all three must close on failure before the
        // checks run.
        waitFor(() -> !n.loadingDialog.isShowing() && !h.progressDialog.isShowing() && !t.progressDialog.isShowing());
        assertNull(n.listView.getAdapter());
        assertNull(h.historyList.getAdapter());
        assertNull(t.transactionsList.getAdapter());
        // One toast per failed screen, and none of them sets an adapter.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Try again", toast());
    }
}
