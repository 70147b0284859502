/*
 * Retry action for the splash screen: it dismisses the activity's snackbar and calls loadOffers
 * again, so a tap restarts the offers load.
 */
package app.listeners;

import android.view.View;

import qa.wellcare.online.SplashScreenActivity;

public final class SplashRetryListener implements View.OnClickListener {
    public final SplashScreenActivity activity;

    public SplashRetryListener(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashScreenActivity splashScreenActivity = this.activity;
        splashScreenActivity.snackbar.dismiss();
        splashScreenActivity.loadOffers();
    }
}
