/*
 * Splash view that can also open the market selection screen.
 */
package com.evrozo.mobileiq.view.splash;

public interface SplashActivityView extends SplashView {
    void openMarketSelect();
}
