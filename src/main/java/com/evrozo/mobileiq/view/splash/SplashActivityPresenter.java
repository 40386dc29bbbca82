/*
 * Splash presenter that adds routeAfterSplash, which picks the login path once init completes.
 */
package com.evrozo.mobileiq.view.splash;

public interface SplashActivityPresenter extends SplashPresenter<SplashActivityView> {
    void routeAfterSplash();
}
