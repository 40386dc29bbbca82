/*
 * Static setters that place the presenter's collaborators into its public fields. The presenter
 * throws UninitializedPropertyAccessException when it reads one that is still null. Attach always
 * reads the cache and the login manager, and the formatter is read whenever a date is shown or
 * parsed, so these setters must run before attach.
 */
package com.evrozo.prime.view.moneyincomes.filter;

import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;

import app.income.cache.MoneyIncomesCache;
import app.format.LocaleFormatter;
import app.logging.Logger;
import app.auth.session.LoginManager;

public final class MoneyIncomesFilterInjector {
    public static <VC extends MoneyIncomesFilterView, RM extends MoneyIncomesDisplayModel> void injectCacheProperty(MoneyIncomesFilterPresenter<VC, RM> otherwise, MoneyIncomesCache value) {
        otherwise.moneyIncomesCacheProperty = value;
    }

    public static <VC extends MoneyIncomesFilterView, RM extends MoneyIncomesDisplayModel> void injectDateFormatHelper(MoneyIncomesFilterPresenter<VC, RM> otherwise, LocaleFormatter value) {
        otherwise.dateFormatHelper = value;
    }

    public static <VC extends MoneyIncomesFilterView, RM extends MoneyIncomesDisplayModel> void injectRouter(MoneyIncomesFilterPresenter<VC, RM> otherwise, Logger value) {
        otherwise.router = value;
    }

    public static <VC extends MoneyIncomesFilterView, RM extends MoneyIncomesDisplayModel> void injectUserManager(MoneyIncomesFilterPresenter<VC, RM> otherwise, LoginManager value) {
        otherwise.userManager = value;
    }
}
