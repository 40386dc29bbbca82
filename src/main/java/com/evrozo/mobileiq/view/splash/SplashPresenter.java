/*
 * Presenter calls the splash view drives: loading, connection check, routing and root acceptance.
 */
package com.evrozo.mobileiq.view.splash;

import app.nav.Presenter;

public interface SplashPresenter<VC extends SplashView> extends Presenter<VC> {
    void startLoading();

    void onRootAccepted();

    void checkConnection();

    void routeNext();
}
