/*
 * Drives the money screens against the in-memory StandInServer and checks both what the app shows
 * and what the server then holds. Replies come from the server's worker threads, so tests wait on
 * a progress dialog or finishing flag before asserting, and advance the main looper by hand
 * wherever the app schedules delayed work, as the payment status polling does. The UPI flow runs
 * from AddMoneyActivity creating an order, through UpiPaymentActivity showing the payment page, to
 * PaymentStatusService polling order_status and broadcasting the outcome; StatusCallback is also
 * tested alone.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrano.superfastmatka.services.PaymentStatusService;
import com.zalrano.superfastmatka.services.StatusCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;
import retrofit2.Response;

/** Add money, UPI payment, points and withdraw requests, profile. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestBase {
    private static final String M = "9123456780";

    /**
     * Advances the main looper's clock and runs what is queued up to then; zero seconds just
     * drains what is already due, as the dialog tests need.
     */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /**
     * Read under the server's lock because its handler threads update hits inside synchronized
     * (this) on the same object, and the map is a plain HashMap.
     */
    private int statusHits() {
        synchronized (server) { return server.hits.getOrDefault("api/order_status", 0); }
    }

    @Test
    public void presetThenSubmitCreatesOrderAndOpensPayment() {
        loggedIn(M, 0);
        var a = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.fxd_rate_list);
        // A RecyclerView makes no item views until it is measured and laid out; a fixed 1000 by
        // 1000 pass creates the holders so position 1, the 500 preset, can be clicked.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("500", a.amountField.getText().toString());

        a.findViewById(R.id.request_money_btn).performClick();
        // The dialog closes once the create_order_upi reply is handled; the server names orders
        // ORD plus one more than it holds, so the first is ORD1.
        waitFor(() -> !a.progressDialog.isShowing());
        assertEquals(500, server.orders.get("ORD1").amount);
        assertEquals(server.baseUrl() + "pay/ORD1", prefs().getString("paytm_token", null));
        assertEquals("ORD1", prefs().getString("paytm_oid", null));
        var next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UpiPaymentActivity.class.getName(), screen(next.intent));
        assertEquals(1001, next.requestCode);
    }

    @Test
    public void emptyOrSmallAmountIsRefused() {
        var a = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        a.findViewById(R.id.request_money_btn).performClick();
        // Submitting an empty field marks it with an error icon, the right-hand compound drawable,
        // and new text removes it; 99 passes that check but is below the minimum of 100, so no
        // request reaches the server.
        assertNotNull(a.amountField.getCompoundDrawables()[2]);
        a.amountField.setText("2");
        assertNull(a.amountField.getCompoundDrawables()[2]);
        a.amountField.setError("Enter Amount");
        a.amountField.setError(null);
        assertNull(a.amountField.getCompoundDrawables()[2]);
        a.amountField.setText("99");
        a.findViewById(R.id.request_money_btn).performClick();
        assertEquals("Minimum 100 for deposit", toast());
        assertTrue(server.hits.isEmpty());
    }

    /**
     * Sets up what AddMoneyActivity would leave behind: a user with 100 points, order ORD1 for 500
     * placed straight into the server, and both preferences; commit writes them synchronously so
     * they are there when the activity starts.
     */
    private UpiPaymentActivity paymentScreen() {
        loggedIn(M, 100);
        var o = new StandInServer.Order();
        o.oid = "ORD1"; o.userMobile = M; o.amount = 500;
        server.orders.put(o.oid, o);
        prefs().edit().putString("paytm_oid", "ORD1").putString("paytm_token", server.baseUrl() + "pay/ORD1").commit();
        return Robolectric.buildActivity(UpiPaymentActivity.class).setup().get();
    }

    @Test
    public void paymentScreenPollsUntilPaidThenCloses() {
        UpiPaymentActivity a = paymentScreen();
        assertEquals(server.baseUrl() + "pay/ORD1", shadowOf(a.webView).getLastLoadedUrl());
        var client = shadowOf(a.webView).getWebViewClient();
        // A upi link is taken over and sent as a VIEW intent; after checkActivities(true) an
        // intent with no activity to handle it can't be started, so the same link gives the no-app
        // toast instead.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "upi://pay?pa=standin@upi&am=500"));
        Intent view = started(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("upi://pay?pa=standin@upi&am=500", view.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "upi://pay?pa=standin@upi&am=500"));
        assertEquals("No UPI app found", toast());

        Intent svc = shadowOf(a).getNextStartedService();
        assertEquals("ORD1", svc.getStringExtra("order_id"));
        // The status service is run by hand from the intent the activity started; startCommand(0,
        // 1) passes flags 0 and start id 1.
        Robolectric.buildService(PaymentStatusService.class, svc).create().startCommand(0, 1);
        // After one second one status request has been made and after five more a second; while
        // the order is pending the server answers pending, so nothing is broadcast and the screen
        // stays open.
        tick(1);
        waitFor(() -> statusHits() == 1);
        tick(5);
        waitFor(() -> statusHits() >= 2);
        assertTrue(broadcasts().isEmpty());
        assertFalse(a.isFinishing());

        // Once paid, the next order_status call credits the order: its state becomes credited, 100
        // + 500 gives the 600 checked below, and the success broadcast closes the screen. Each
        // check ticks the clock so later polls can run.
        server.markPaid("ORD1");
        waitFor(() -> {
            tick(1);
            return a.isFinishing() && broadcasts().stream().anyMatch(i -> "success".equals(i.getStringExtra("status")));
        });
        assertEquals(600, server.user(M).points);
    }

    @Test
    public void backAsksBeforeCancelling() {
        UpiPaymentActivity a = paymentScreen();
        shadowOf(a).getNextStartedService();
        // Back only opens a confirmation; the negative button dismisses it and the screen stays,
        // while the positive one below sends the stop action to a service and finishes.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tick(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick(0);
        assertEquals("com.zalrano.superfastmatkaACTION_STOP_FOREGROUND_SERVICE",
                shadowOf(a).getNextStartedService().getAction());
        assertTrue(a.isFinishing());
    }

    private static final String QR = "data:image/png;base64,AAEC";

    @Test
    public void qrImageSavedToGallery() {
        UpiPaymentActivity a = paymentScreen();
        // A data URI download is decoded and inserted into MediaStore images as order_ plus the
        // stored order id; any other URL fails to decode and gives an error toast.
        shadowOf(a.webView).getDownloadListener().onDownloadStart(QR, "", "", "image/png", 8);
        assertEquals("Image saved to gallery", toast());
        var inserted = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted.getUri());
        assertEquals("order_ORD1.png", inserted.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        shadowOf(a.webView).getDownloadListener().onDownloadStart("https://pay.example/qr.png", "", "", "image/png", 8);
        assertTrue(toast().startsWith("Error decoding base64 data"));
    }

    @Test
    public void qrImageSharedToOnePackage() throws IOException {
        UpiPaymentActivity a = paymentScreen();
        var client = (UpiPaymentActivity.QrChromeClient) shadowOf(a.webView).getWebChromeClient();
        new UpiPaymentActivity.QrChromeClient.ScreenshotCallback(client).onReceiveValue("\"" + QR + "\"");
        File file = new File(a.getCacheDir(), "webview_screenshot.png");
        assertArrayEquals(new byte[] {0, 1, 2}, Files.readAllBytes(file.toPath()));
        // The decoded image goes to the cache file and is offered through a chooser started for
        // result with code 1000, wrapping a SEND intent limited to one package and carrying the
        // file as a content URI of the app's provider.
        var next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, next.intent.getAction());
        assertEquals(1000, next.requestCode);
        Intent send = next.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.google.android.apps.nbu.paisa.user", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.zalrano.superfastmatka.provider/cache/webview_screenshot.png", stream.toString());
    }

    /**
     * Fills and submits the points request form with the payTM button checked, which the server
     * records as type 2.
     */
    private CreditRequestActivity credit(String points, String mobile) {
        var a = Robolectric.buildActivity(CreditRequestActivity.class).setup().get();
        a.paymentTypeGroup.check(R.id.payTM);
        a.pointsField.setText(points);
        a.messageField.setText(mobile);
        a.submitButton.performClick();
        return a;
    }

    @Test
    public void pointsRequestSentWithChosenType() {
        loggedIn(M, 0);
        CreditRequestActivity a = credit("500", "9000000009");
        waitFor(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), screen(started(a)));
        var r = server.requests.get(0);
        assertEquals("credit", r.kind);
        assertEquals("2", r.type);
        assertEquals("9000000009", r.mobile);
    }

    @Test
    public void pointsRequestOutOfRangeOrBadMobileIsRefused() {
        loggedIn(M, 0);
        String range = "Please enter points between 100 to 50000";
        String[][] cases = {{"99", M, range}, {"50001", M, range},
                {"500", "912345678", "Please enter valid transaction mobile no"}};
        // Each case is refused on the device: points outside 100 to 50000 and a nine-digit mobile
        // are caught before any request, so progressDialog is never created and the server records
        // no hits.
        for (String[] c : cases) {
            CreditRequestActivity a = credit(c[0], c[1]);
            assertEquals(c[2], toast());
            assertNull(a.progressDialog);
        }
        assertTrue(server.hits.isEmpty());
    }

    private DebitRequestActivity debit(String points) {
        var a = Robolectric.buildActivity(DebitRequestActivity.class).setup().get();
        a.pointsField.setText(points);
        a.submitButton.performClick();
        return a;
    }

    @Test
    public void withdrawWithinBalanceIsHeld() {
        loggedIn(M, 1000);
        DebitRequestActivity a = debit("600");
        waitFor(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), screen(started(a)));
        assertEquals("debit", server.requests.get(0).kind);
        // The server holds withdrawn points at once: 1000 - 600 leaves 400 while the request
        // waits.
        assertEquals(400, server.user(M).points);
    }

    @Test
    public void withdrawBelowMinimumOrOverBalanceIsRefused() {
        loggedIn(M, 1000);
        assertNull(debit("499").progressDialog);
        assertEquals("Please enter points between 500 to 50000", toast());
        assertTrue(server.hits.isEmpty());
        // 1500 passes the device's 500 to 50000 check, so the request is sent and refused by the
        // server's balance check; its message is shown after Error : and nothing is held.
        DebitRequestActivity a = debit("1500");
        waitFor(() -> !a.progressDialog.isShowing());
        assertEquals("Error : Insufficient balance", toast());
        assertTrue(server.requests.isEmpty());
        assertEquals(1000, server.user(M).points);
    }

    @Test
    public void updateAccountOpensProfile() {
        var a = Robolectric.buildActivity(DebitRequestActivity.class).setup().get();
        a.accountText.performClick();
        assertEquals(ProfileActivity.class.getName(), screen(started(a)));
    }

    private ProfileActivity profile() {
        var p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> !p.progressDialog.isShowing());
        return p;
    }

    @Test
    public void profileLoadsAndSavesPayoutDetails() {
        loggedIn(M, 0);
        // Payout details are set on the server's user directly; unset ones come back as null and
        // show as empty text, as the ifsc field does.
        var u = server.user(M);
        u.bankName = "SBI";
        u.paytm = "9000000003";
        ProfileActivity p = profile();
        assertEquals("Test User", p.nameView.getText().toString());
        assertEquals("SBI", p.bankInput.getText().toString());
        assertEquals("9000000003", p.paytmInput.getText().toString());
        assertEquals("", p.ifscInput.getText().toString());

        // Surrounding spaces are trimmed before updatebank is sent, and a fresh profile screen
        // reloads the saved value from the server.
        p.ifscInput.setText(" SBIN0001 ");
        p.findViewById(R.id.LoginButton).performClick();
        waitFor(() -> !p.progressDialog.isShowing());
        assertEquals("Details Updated Successfully", toast());
        assertEquals("SBIN0001", u.ifscCode);
        assertEquals("SBIN0001", profile().ifscInput.getText().toString());
    }

    private static Response<JsonObject> reply(String status) {
        return Response.success(JsonParser.parseString("{\"status\":\"" + status + "\"}").getAsJsonObject());
    }

    @Test
    public void statusCallbackBroadcastsAndStopsExceptWhenPending() {
        // Each reply is paired with the status it must yield: an HTTP error, an unknown status and
        // a network failure (the null row) all give failed, while success and already pass
        // through.
        Object[][] cases = {
                {Response.error(500, okhttp3.ResponseBody.create(null, "")), "failed"},
                {reply("success"), "success"}, {reply("already"), "already"}, {reply("odd"), "failed"},
                {null, "failed"}, {reply("pending"), "pending"}};
        for (Object[] c : cases) {
            PaymentStatusService s = Robolectric.buildService(PaymentStatusService.class).create().get();
            Intent i = new Intent("com.zalrano.superfastmatka.ACTION_STATUS_RESULT");
            broadcasts().clear();
            if (c[0] == null) new StatusCallback(s, i).onFailure(null, new IOException());
            else new StatusCallback(s, i).onResponse(null, (Response<JsonObject>) c[0]);
            boolean pending = c[1].equals("pending");
            assertEquals(c[1], i.getStringExtra("status"));
            // A final status is broadcast once and stops the service; pending broadcasts nothing,
            // keeps the service and queues retryRunnable on its handler instead.
            assertEquals(pending ? 0 : 1, broadcasts().size());
            assertEquals(!pending, shadowOf(s).isStoppedBySelf());
            assertEquals(pending, s.handler.hasCallbacks(s.retryRunnable));
        }
    }

    @Test
    public void paymentTypeCodes() {
        var c = Robolectric.buildActivity(CreditRequestActivity.class).setup().get();
        var d = Robolectric.buildActivity(DebitRequestActivity.class).setup().get();
        // The code is the 1-based position in ids: bankTransfer 1, payTM 2, phonePe 3, googlepay
        // 4, and both activities map them alike.
        int[] ids = {R.id.bankTransfer, R.id.payTM, R.id.phonePe, R.id.googlepay};
        for (int i = ids.length - 1; i >= 0; i--) {
            c.paymentTypeGroup.check(ids[i]);
            d.paymentTypeGroup.check(ids[i]);
            assertEquals("" + (i + 1), c.paymentType);
            assertEquals("" + (i + 1), d.paymentType);
        }
    }
}
