/*
 * Checks that SplashActivity, once its permission request is answered, starts LoginActivity when
 * no login is stored and HomeActivity when one is, finishing itself.
 */
package com.zalrano.superfastmatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command: the launcher screen hands over to login or home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    private SplashActivity answeredSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] grants = new int[asked.length];
        java.util.Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
        // Every permission the splash asked for is granted under request code 1, and the main
        // looper is then run 200 ms ahead before the started intent is read.
        splash.onRequestPermissionsResult(1, asked, grants);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return splash;
    }

    @Test
    public void withoutStoredLoginOpensLogin() {
        SplashActivity splash = answeredSplash();
        assertEquals(LoginActivity.class.getName(), screen(started(splash)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withStoredLoginOpensHome() {
        loggedIn("9876543210", 0);
        SplashActivity splash = answeredSplash();
        assertEquals(HomeActivity.class.getName(), screen(started(splash)));
    }
}
