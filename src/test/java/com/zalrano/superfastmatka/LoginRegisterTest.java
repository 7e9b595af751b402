/*
 * Fills the fields of RegisterActivity and LoginActivity and clicks, then checks what the server
 * stored and what the app saved. Registration finishes into login; login saves user_id, api_token
 * and an empty email, sends the stored FCM token and finishes into home. Server refusals show as
 * toasts, and failed input checks stop before any dialog is created or any request sent.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register and log in, and the checks made before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest extends AppTestBase {

    /**
     * The activity is returned right after the click, before any reply, so callers wait on it
     * themselves.
     */
    private RegisterActivity register(String name, String mobile, String pwd, String confirm) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.nameInput.setText(name);
        activity.mobileInput.setText(mobile);
        activity.passwordInput.setText(pwd);
        activity.confirmPasswordInput.setText(confirm);
        activity.registerButton.performClick();
        return activity;
    }

    private LoginActivity login(String mobile, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mobileInput.setText(mobile);
        activity.passwordInput.setText(pwd);
        activity.loginButton.performClick();
        return activity;
    }

    @Test
    public void newMobileRegistersThenLogsIn() {
        RegisterActivity registered = register("Asha", "9123456780", "pw1", "pw1");
        waitFor(registered::isFinishing);
        assertEquals(LoginActivity.class.getName(), screen(started(registered)));
        assertEquals("Asha", server.user("9123456780").name);

        // Stored before login so that the FCM token saved here reaches the user's server record
        // once login succeeds.
        prefs().edit().putString("fcm_token", "token-1").commit();
        LoginActivity login = login("9123456780", "pw1");
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), screen(started(login)));
        assertEquals(server.user("9123456780").id, prefs().getString("user_id", null));
        assertEquals(server.user("9123456780").apiToken, prefs().getString("api_token", null));
        // email is still written, and is empty because registration never asked for one.
        assertEquals("", prefs().getString("email", null));
        assertEquals("token-1", server.user("9123456780").fcmId);
    }

    @Test
    public void registeredMobileShowsServerMessage() {
        server.addUser("Old", "9123456780", "pw", 0);
        RegisterActivity activity = register("Asha", "9123456780", "pw1", "pw1");
        waitFor(() -> !activity.progressDialog.isShowing());
        // The server's refusal text is shown after an "Error : " prefix.
        assertEquals("Error : Mobile already registered", toast());
    }

    @Test
    public void wrongPasswordShowsToast() {
        server.addUser("Asha", "9123456780", "pw1", 0);
        LoginActivity activity = login("9123456780", "nope");
        waitFor(() -> !activity.loadingDialog.isShowing());
        assertEquals("Invalid mobile or password !!", toast());
        assertEquals("", prefs().getString("api_token", ""));
    }

    @Test
    public void checksRunInOrderAndSendNothing() {
        // Each row is name, mobile, password, confirm and the expected toast; each row fails one
        // check, in the order the screen applies them: name, a 10-digit mobile that has exactly 10
        // characters and only digits, password, then matching confirmation.
        String[][] cases = {
                {"", "12", "", "x", "Please enter name"},
                {"A", "12345", "", "x", "Please enter 10 digit mobile number"},
                {"A", "12345a7890", "", "x", "Please enter 10 digit mobile number"},
                {"A", "1234567890", "", "x", "Please enter password"},
                {"A", "1234567890", "pw", "px", "Confirm password does not match"}};
        for (String[] c : cases) {
            RegisterActivity activity = register(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], toast());
            // No progress dialog means the screen stopped before starting a request.
            assertNull(activity.progressDialog);
        }
        LoginActivity short9 = login("123456789", "pw");
        assertEquals("Please enter 10 digit mobile number", toast());
        LoginActivity noPassword = login("1234567890", "");
        assertEquals("Please enter password", toast());
        assertNull(short9.loadingDialog);
        assertNull(noPassword.loadingDialog);
        // setError followed by setError(null) must leave no icon at index 2, the right-hand
        // compound drawable.
        short9.mobileInput.setError("x");
        short9.mobileInput.setError(null);
        assertNull(short9.mobileInput.getCompoundDrawables()[2]);
        // hits stays empty only if no rejected form reached the server.
        assertTrue(server.hits.isEmpty());
    }
}
