/*
 * Decides what happens when the user asks to trade a symbol from the depth screen. openOrderScreen
 * looks the symbol up in the cache. If a company is selected, it first blocks Viop symbols when
 * the company lacks Viop access, and share symbols when it lacks stock transactions. With an
 * active session, it opens the Viop order screen, or the share order screen for symbols where
 * isBistShareMarket holds. Without a session, it shows account opening when an update is available
 * and login otherwise. The attach and detach hooks do nothing.
 */
package com.evrozo.mobileiq.view.depth;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.nav.BasePresenter;

public class DepthPresenterImpl extends BasePresenter<DepthFragmentView> implements DepthPresenter {

    private LoginManager authManager;
    private SymbolCacheManager symbolCache;
    private CompanyLoginManager companyProvider;
    private UpdateChecker updateChecker;

    public DepthPresenterImpl(
            final LoginManager authManager,
            final SymbolCacheManager symbolCache,
            final CompanyLoginManager companyProvider,
            final UpdateChecker updateChecker
    ) {
        this.authManager = authManager;
        this.symbolCache = symbolCache;
        this.companyProvider = companyProvider;
        this.updateChecker = updateChecker;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    @Override
    public void openOrderScreen(String symbol, String side, double price) {
        // Both lookups run before any check; the company checks are skipped entirely when no
        // company is selected.
        MAKSymbol makSymbol = symbolCache.getSymbol(symbol);
        Company selectedCompany = companyProvider.getSelectedCompany();
        if (selectedCompany != null) {
            // Example: a Viop symbol with a company lacking Viop access stops here with
            // showViopNotSupported and never reaches the session check.
            if (makSymbol.isViop() && !selectedCompany.isViopAvailable()) {
                getView().showViopNotSupported();
                return;
            } else if (makSymbol.isShare() && !selectedCompany.getStockTransaction()) {
                getView().showShareNotSupported();
                return;
            }
        }

        if (authManager.isSessionActive()) {
            // A symbol that is neither Viop nor in the BIST share market leads to no view call at
            // all.
            if (makSymbol.isViop()) {
                getView().navigateToViopOrder(symbol, side, price);
            } else if (makSymbol.isBistShareMarket()) {
                getView().navigateToShareOrder(symbol, side, price);
            }
        } else {
            // Without an active session, isUpdateAvailable chooses between the account-opening
            // dialog and login; DepthFragment starts login with request code 100 and repeats this
            // method on success.
            if (updateChecker.isUpdateAvailable()) {
                getView().showAccountOpening();
            } else {
                getView().showLogin();
            }
        }
    }

}
