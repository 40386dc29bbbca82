/*
 * Presenter contract for MainViewContract views, adding main-screen, login-screen and refresh
 * calls.
 */
package com.evrozo.mobileiq.view.main;

interface MainPresenterContract extends MainPresenter<MainViewContract> {
    void showMainScreen();
    void showLoginScreen();
    void refresh();
}
