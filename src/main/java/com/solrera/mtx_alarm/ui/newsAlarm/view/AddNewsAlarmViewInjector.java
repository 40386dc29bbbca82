package com.solrera.mtx_alarm.ui.newsAlarm.view;

import app.shared.core.domain.session.provider.ConfigProvider;
import app.shared.core.domain.session.provider.SymbolStore;
import app.auth.session.LoginManager;

public final class AddNewsAlarmViewInjector {
    public static void injectSessionData(AddNewsAlarmView instance, ConfigProvider sessionData) {
        instance.sessionData = sessionData;
    }

    public static void injectSymbolRepository(AddNewsAlarmView instance, SymbolStore symbolRepository) {
        instance.symbolRepository = symbolRepository;
    }

    public static void injectRuleValidator(AddNewsAlarmView instance, LoginManager ruleValidator) {
        instance.ruleValidator = ruleValidator;
    }
}
