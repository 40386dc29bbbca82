/*
 * Fills a MoneyIncomesPresenter's dependencies by writing straight into its fields, one static
 * method per field. The write compiles only because those fields are visible to this package. Each
 * call replaces the previous value without any check, so passing null clears the field. Go by the
 * parameter type, not the method name: for example, setAppPreferences stores a NumberFormatter and
 * setNavigator stores a Logger.
 */
package com.evrozo.prime.view.moneyincomes;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.auth.session.LoginManager;
import app.usecase.SessionHoursInteraction;
import h.d.d.f.b.a.income.MoneyIncomesInteraction;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.income.cache.MoneyIncomesCache;

public final class  MoneyIncomesFieldInjector {

    /**
     * Stores the NumberFormatter in numberFormatHelper. The type parameters only match the
     * presenter's view and display model types and add no other constraint.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setAppPreferences(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, NumberFormatter numberFormatHelper) {
        moneyIncomesPresenter.numberFormatHelper = numberFormatHelper;
    }

    /**
     * Stores the DumrulDatabaseManager in databaseManager.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setDumrulDatabaseManager(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, DumrulDatabaseManager dbManager) {
        moneyIncomesPresenter.databaseManager = dbManager;
    }

    /**
     * Stores the LocaleFormatter in dateFormatHelper.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setSessionStore(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, LocaleFormatter dateFormatHelper) {
        moneyIncomesPresenter.dateFormatHelper = dateFormatHelper;
    }

    /**
     * Stores the DumrulManager in dumrulManager.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setDumrulManager(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, DumrulManager dmManager) {
        moneyIncomesPresenter.dumrulManager = dmManager;
    }

    /**
     * Stores the Logger in logger.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setNavigator(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, Logger logger) {
        moneyIncomesPresenter.logger = logger;
    }

    /**
     * Stores the MoneyIncomesCache in moneyIncomesCacheProperty.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setFilterSettings(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, MoneyIncomesCache filterSettings) {
        moneyIncomesPresenter.moneyIncomesCacheProperty = filterSettings;
    }

    /**
     * Stores the MoneyIncomesInteraction in moneyIncomesInteraction.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setQuoteRepository(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, MoneyIncomesInteraction filter) {
        moneyIncomesPresenter.moneyIncomesInteraction = filter;
    }

    /**
     * Stores the SessionHoursInteraction in sessionHoursInteraction.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setRequestHelper(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, SessionHoursInteraction repository) {
        moneyIncomesPresenter.sessionHoursInteraction = repository;
    }

    /**
     * Stores the LoginManager in userManager.
     */
    public static <VC extends MoneyIncomesView, RM extends MoneyIncomesDisplayModel> void setSymbolDataSource(MoneyIncomesPresenter<VC, RM> moneyIncomesPresenter, LoginManager userManager) {
        moneyIncomesPresenter.userManager = userManager;
    }
}
