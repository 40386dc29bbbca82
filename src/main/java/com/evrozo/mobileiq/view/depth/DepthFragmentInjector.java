/*
 * Dagger module that builds a new DepthPresenterImpl for each injection of DepthPresenter. It
 * passes the login manager, symbol cache, company login manager and update checker from the graph
 * in constructor order. The parameter names here differ from the presenter's field names but map
 * one to one.
 */
package com.evrozo.mobileiq.view.depth;

import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import dagger.Module;
import dagger.Provides;

@Module
public final class DepthFragmentInjector {

    @Provides
    public static DepthPresenter presenterProvider(
            LoginManager authManager,
            SymbolCacheManager symbolCache,
            CompanyLoginManager companyProvider,
            UpdateChecker accountState
    ) {
        return new DepthPresenterImpl(authManager, symbolCache, companyProvider, accountState);
    }

}
