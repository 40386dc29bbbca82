/*
 * Static setters that fill the package-private @Inject fields of AddNewsAlarmView, one per
 * dependency. They must run before setSelectedSymbol, createNewsAlarm or the call-center dialog
 * read those fields.
 */
package com.solrera.mtx_alarm.ui.newsAlarm.view;

import app.auth.session.ConfigManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;

public final class AddNewsAlarmViewInjector {
    public static void injectSessionData(AddNewsAlarmView instance, ConfigManager sessionData) {
        instance.sessionData = sessionData;
    }

    public static void injectSymbolRepository(AddNewsAlarmView instance, MarketDataRequester symbolRepository) {
        instance.symbolRepository = symbolRepository;
    }

    public static void injectRuleValidator(AddNewsAlarmView instance, LoginManager ruleValidator) {
        instance.ruleValidator = ruleValidator;
    }
}
