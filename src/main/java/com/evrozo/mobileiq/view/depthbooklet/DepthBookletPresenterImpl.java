/*
 * Routes a price tap by session and symbol state, calling back into the attached view.
 */
package com.evrozo.mobileiq.view.depthbooklet;

import app.auth.session.LoginManager;
import app.nav.BasePresenter;
import app.trading.codes.Side;

import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

public class DepthBookletPresenterImpl extends BasePresenter<DepthBookletView> implements DepthBookletPresenter {
    private LoginManager loginManager;
    private SymbolCacheManager symbolCache;
    private UpdateChecker updateChecker;

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    public DepthBookletPresenterImpl(SymbolCacheManager symbolCacheManager, LoginManager loginManager, UpdateChecker updateChecker) {
        this.loginManager = loginManager;
        this.symbolCache = symbolCacheManager;
        this.updateChecker = updateChecker;
    }

    @Override
    public void routeToOrderEntry(String str, Side side, double d) {
        // When logged in, a symbol whose cached record is a BIST share market opens order entry,
        // and any other symbol does nothing. When logged out, a pending update shows the update
        // dialog instead of login; otherwise the login page opens, so a logged-out user with no
        // update gets openLoginPage.
        if (this.loginManager.isSessionActive()) {
            if (this.symbolCache.getSymbol(str).isBistShareMarket()) {
                // The primitive price is boxed again for the view.
                getView().showOrderBookDialog(str, side, Double.valueOf(d));
            }
        } else if (this.updateChecker.isUpdateAvailable()) {
            getView().openMarketPage();
        } else {
            getView().openLoginPage();
        }
    }
}
