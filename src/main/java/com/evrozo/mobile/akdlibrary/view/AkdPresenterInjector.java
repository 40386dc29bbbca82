/*
 * Static setters through which outside code fills AkdPresenter's seven public collaborator fields,
 * one field per method, for any view and view-model type. Each field must be set before a
 * presenter method that reads it runs, or that method throws UninitializedPropertyAccessException.
 * Calling a setter again replaces the earlier value, and no setter checks for null.
 */
package com.evrozo.mobile.akdlibrary.view;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.akd.data.AkdDataSource;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;

public final class AkdPresenterInjector {
    /**
     * The data source supplies the AkdService that each requestAkd call uses.
     */
    public static <VC extends AkdView, RM extends AkdViewModel> void access$setAkdInteraction(AkdPresenter<VC, RM> akdPresenter, AkdDataSource akdDataSource) {
        akdPresenter.akdInteraction = akdDataSource;
    }

    public static <VC extends AkdView, RM extends AkdViewModel> void access$setDateFormatHelper(AkdPresenter<VC, RM> akdPresenter, LocaleFormatter localeFormatter) {
        akdPresenter.dateFormatHelper = localeFormatter;
    }

    /**
     * getMemberName refills its cache only while it is empty, so a later swap here leaves names
     * that are already cached unchanged.
     */
    public static <VC extends AkdView, RM extends AkdViewModel> void access$setDatabaseManager(AkdPresenter<VC, RM> akdPresenter, DumrulDatabaseManager dumrulDatabaseManager) {
        akdPresenter.dumrulDatabaseManager = dumrulDatabaseManager;
    }

    public static <VC extends AkdView, RM extends AkdViewModel> void access$setLogger(AkdPresenter<VC, RM> akdPresenter, Logger logger) {
        akdPresenter.logger = logger;
    }

    public static <VC extends AkdView, RM extends AkdViewModel> void access$setNumberFormatHelper(AkdPresenter<VC, RM> akdPresenter, NumberFormatter numberFormatter) {
        akdPresenter.numberFormatHelper = numberFormatter;
    }

    public static <VC extends AkdView, RM extends AkdViewModel> void access$setSymbolManager(AkdPresenter<VC, RM> akdPresenter, MarketDataRequester marketDataRequester) {
        akdPresenter.symbolManager = marketDataRequester;
    }

    public static <VC extends AkdView, RM extends AkdViewModel> void access$setUserManager(AkdPresenter<VC, RM> akdPresenter, LoginManager loginManager) {
        akdPresenter.userManager = loginManager;
    }
}
