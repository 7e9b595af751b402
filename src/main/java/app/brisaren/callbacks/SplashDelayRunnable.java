/*
 * Runnable that hands its splash activity to SplashActivity.routeByLogin, so routing can be posted
 * or delayed and still reach that activity instance.
 */
package app.brisaren.callbacks;

import com.zalrano.superfastmatka.SplashActivity;

/**
 * Routes the splash screen to login or home once the permission request is answered.
 */
public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity.routeByLogin(this.activity);
    }
}
