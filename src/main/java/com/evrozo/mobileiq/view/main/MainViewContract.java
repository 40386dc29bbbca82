/*
 * Main view contract adding calls to show the watchlist and the portfolio.
 */
package com.evrozo.mobileiq.view.main;

interface MainViewContract extends MainView {
    void showWatchlist();

    void showPortfolio();
}
