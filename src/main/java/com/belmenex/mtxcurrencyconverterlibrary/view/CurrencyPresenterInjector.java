/*
 * Static setters that write a presenter's public @Inject fields directly, so a presenter can be
 * wired without the injector. Each method assigns one field and nothing else.
 */
package com.belmenex.mtxcurrencyconverterlibrary.view;

import app.di.presenter.CurrencyManager;
import app.logging.Logger;
import app.auth.session.ConfigManager;

public final class CurrencyPresenterInjector {

    /**
     * The generic bounds mirror the presenter's own, so a presenter of any view and resource type
     * is accepted.
     */
    public static <VC extends CurrencyConverterMvpView, RM extends CurrencyConverterResources> void setLogger(CurrencyConverterPresenter<VC, RM> presenter, Logger logger) {
        presenter.logger = logger;
    }
    public static <VC extends CurrencyConverterMvpView, RM extends CurrencyConverterResources> void setCurrencyManager(CurrencyConverterPresenter<VC, RM> presenter, CurrencyManager currencyManager) {
        presenter.currencyManager = currencyManager;
    }

    public static <VC extends CurrencyConverterMvpView, RM extends CurrencyConverterResources> void setAppManager(CurrencyConverterPresenter<VC, RM> presenter, ConfigManager appManager) {
        presenter.appManager = appManager;
    }
}
