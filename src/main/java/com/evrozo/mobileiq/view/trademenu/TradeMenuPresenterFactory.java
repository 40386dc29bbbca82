package com.evrozo.mobileiq.view.trademenu;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.base.core.data.domain.session.SymbolStore;
import app.usecase.TokenListUseCase;
import app.menu.sort.MenuFinder;
import app.logging.Logger;

import com.evrozo.mobileiq.data.TmiTypeProperty;
import com.evrozo.mobileiq.data.property.TmiPasswordRequestProperty;
import com.evrozo.mobileiq.data.property.TmiServerProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;

/**
 * The static create lets callers build a presenter through the package-private constructor.
 */
public final class TradeMenuPresenterFactory implements dagger.internal.Factory<TradeMenuPresenterImpl> {

    /**
     * Arguments pass straight through in constructor order. Keep both signatures in step.
     */
    public static TradeMenuPresenterImpl create(Logger logger, SymbolStore symbolStore, CompanyLoginManager sessionManager, LoginManager loginManager, ConfigManager configManager, TmiTypeProperty tmiTypeProperty, MenuFinder menuFinder, TmiServerProperty tmiServerProperty, TmiPasswordRequestProperty tmiPasswordRequestProperty, UpdateChecker updateChecker, TokenListUseCase tokenListUseCase) {

        return new TradeMenuPresenterImpl(logger, symbolStore, sessionManager, loginManager, configManager, tmiTypeProperty, menuFinder, tmiServerProperty, tmiPasswordRequestProperty, updateChecker, tokenListUseCase);
    }
}
