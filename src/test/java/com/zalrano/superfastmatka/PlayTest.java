/*
 * Walks the play path from home: list the starline draws, pick a market or draw to see its open
 * and close game grids, add bids on PlayActivity and submit them. Screens are chained by reading
 * each started intent and building the next activity from it. The tests check AppState's balances
 * and bid list, what the server recorded for each bid, and the refusals for a wrong-length number,
 * zero points and a short balance.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalrano.superfastmatka.helpers.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.BaziAdapter;
import backend.StandInServer;
import models.BaziItem;

/** Starline/jackpot draws, the game choice and placing bids. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends AppTestBase {
    private static final String MOBILE = "9876543210";

    /** Taps home's row (0 starline, 1 jackpot, 2.. markets) and opens the screen it starts. */
    private static <T extends Activity> T fromHome(HomeActivity home, int row, Class<T> screen) {
        tap(home.listView, row);
        return next(home, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), screen(intent));
        // The started intent is passed on, so the next screen starts with whatever the previous
        // one put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void bid(PlayActivity play, String number, String points) {
        play.numberField.setText(number);
        play.pointsField.setText(points);
        // Each click that passes the checks adds one "number:points" entry to AppState.bids, as
        // the refusal test reads it.
        play.findViewById(R.id.btnAddBid).performClick();
    }

    private StarlineActivity starline(HomeActivity home) {
        StarlineActivity draws = fromHome(home, 0, StarlineActivity.class);
        // Both conditions are needed: the adapter must be set and the progress dialog closed
        // before the next step.
        waitFor(() -> draws.baziList.getAdapter() != null && !draws.progressDialog.isShowing());
        return draws;
    }

    @Test
    public void starlineListsDrawsAndRefreshes() {
        loggedIn(MOBILE, 70);
        StarlineActivity draws = starline(openHome());
        List<String> rows = new ArrayList<>();
        for (BaziItem item : ((BaziAdapter) draws.baziList.getAdapter()).items) rows.add(item.name + "=" + item.result);
        // Draws that already ran show their result; later ones are masked.
        assertEquals("[Bazi 1=120-3, Bazi 2=459-8, Bazi 3=***-*, Bazi 4=***-*]", rows.toString());
        // dailyCount is kept as a string and matches the four draws listed.
        assertEquals("4", ((BaziAdapter) draws.baziList.getAdapter()).dailyCount);
        assertEquals("Starline", draws.gameNameView.getText().toString());
        // Opening starline leaves the user's 70 points in AppState.balance.
        assertEquals(70, AppState.balance);
        draws.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_refresh));
        // Refresh must send getstarlinefortoday a second time.
        waitFor(() -> server.hits.get("api/getstarlinefortoday") == 2 && !draws.progressDialog.isShowing());
    }

    @Test
    public void gameChoiceShowsTheGridsThatCanBePlayed() {
        loggedIn(MOBILE, 0);
        HomeActivity home = openHome();
        SelectGameActivity kalyan = fromHome(home, 2, SelectGameActivity.class);
        // Kalyan offers both sessions, with one game fewer in the close grid than in the open
        // grid.
        assertEquals(6, kalyan.openRecycler.getAdapter().getItemCount());
        assertEquals(5, kalyan.closeRecycler.getAdapter().getItemCount());
        assertEquals("Kalyan Open Games", kalyan.openNameView.getText().toString());
        assertEquals("Kalyan Close Games", kalyan.closeNameView.getText().toString());
        assertEquals(View.VISIBLE, kalyan.openRecycler.getVisibility());

        // Milan's open grid is hidden, so only the close grid shows.
        SelectGameActivity milan = fromHome(home, 3, SelectGameActivity.class);
        assertEquals(View.GONE, milan.openRecycler.getVisibility());
        assertEquals(View.VISIBLE, milan.closeRecycler.getVisibility());

        // With both of Kalyan's sessions closed and the list reloaded, tapping its row must start
        // nothing.
        server.markets.get(0).canPlayOpen = false;
        server.markets.get(0).canPlayClose = false;
        home.loadTodayLotteries();
        waitFor(() -> !home.loadingDialog.isShowing());
        tap(home.listView, 2);
        assertEquals(null, started(home));

        StarlineActivity draws = starline(home);
        // Draw 1 already has a result, so tapping it starts nothing; draw 3 is still open and
        // shows only the open grid.
        tap(draws.baziList, 0);
        assertEquals(null, started(draws));
        tap(draws.baziList, 2);
        SelectGameActivity draw = next(draws, SelectGameActivity.class);
        assertEquals(View.GONE, draw.closeRecycler.getVisibility());
        // The title joins Starline, the draw name and its time in brackets.
        assertEquals("Starline Bazi 3 (12:00) Games", draw.openNameView.getText().toString());
    }

    @Test
    public void bidsArePlacedOnAMarketAndADraw() {
        loggedIn(MOBILE, 1000);
        HomeActivity home = openHome();
        SelectGameActivity kalyan = fromHome(home, 2, SelectGameActivity.class);
        tap(kalyan.openRecycler, 1);
        PlayActivity play = next(kalyan, PlayActivity.class);
        bid(play, "12", "100");
        bid(play, "34", "50");
        // balanceAfterBids drops as each bid is added, before anything is sent: 1000 - 100 - 50 =
        // 850.
        assertEquals(850, AppState.balanceAfterBids);
        play.findViewById(R.id.btnSubmitBids).performClick();
        // The submit is done only once play finishes; from then on the app and the server agree on
        // the balance.
        waitFor(play::isFinishing);
        assertEquals(850, AppState.balance);
        assertEquals(850, server.user(MOBILE).points);
        StandInServer.Bid first = server.bids.get(0);
        // Row 1 of the open grid on market 1 is sent as game jodi in session 1.
        assertEquals("main 1 jodi 1 12 100", first.marketType + " " + first.marketId + " " + first.game + " "
                + first.session + " " + first.number + " " + first.points);

        StarlineActivity draws = starline(home);
        tap(draws.baziList, 2);
        SelectGameActivity draw = next(draws, SelectGameActivity.class);
        tap(draw.openRecycler, 0);
        PlayActivity single = next(draw, PlayActivity.class);
        bid(single, "7", "20");
        single.findViewById(R.id.btnSubmitBids).performClick();
        waitFor(single::isFinishing);
        // Index 2 because the market submit stored two bids; the draw bid has marketType starline
        // and recNo 3, from Bazi 3.
        StandInServer.Bid last = server.bids.get(2);
        assertEquals("starline 1 single 1 3 7", last.marketType + " " + last.marketId + " " + last.game + " "
                + last.session + " " + last.recNo + " " + last.number);
        // 850 - 20 = 830.
        assertEquals(830, server.user(MOBILE).points);
    }

    @Test
    public void wrongNumbersAndShortBalanceAreRefused() {
        loggedIn(MOBILE, 100);
        HomeActivity home = openHome();
        SelectGameActivity kalyan = fromHome(home, 2, SelectGameActivity.class);
        // Row 1 of the close grid is a game that takes a 3-digit number, so the 2-digit entry is
        // refused.
        tap(kalyan.closeRecycler, 1);
        PlayActivity patti = next(kalyan, PlayActivity.class);
        bid(patti, "12", "10");
        assertEquals("Please enter a 3 digit number", toast());
        bid(patti, "123", "0");
        assertEquals("Please enter points", toast());
        // 60 fits within 100, but another 41 would make 101, so the second bid is refused and only
        // the first stays in AppState.bids.
        bid(patti, "123", "60");
        bid(patti, "456", "41");
        assertEquals("Insufficient balance", toast());
        assertEquals("[123:60]", AppState.bids.toString());
        // Adding bids is only local; nothing reaches the server until submit.
        assertFalse(server.hits.containsKey("api/place_bid"));
    }
}
