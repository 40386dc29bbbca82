/*
 * Static setters that write a LogSendFragmentBase's package-private collaborators: the demo flag,
 * login data, session and form presenter. They must run before the fragment's view is created,
 * because onFragmentViewCreated reads the session, the demo flag and the presenter without null
 * checks.
 */
package com.evrozo.mobileiq.view.logsend;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;

import app.logsend.LogSendView;
import app.logsend.RegistrationFormFragment;
import app.auth.session.LoginManager;

public final class LogSendFragmentInjector {

    public static void injectSettings(LogSendFragmentBase demoRegistrationFormFragment, DemoLoginProperty settingsProperty) {
        demoRegistrationFormFragment.settingsProperty = settingsProperty;
    }

    public static void injectLoginProperty(LogSendFragmentBase demoRegistrationFormFragment, MarketLoginDataProperty loginProperty) {
        demoRegistrationFormFragment.loginProperty = loginProperty;
    }

    public static void injectSession(LogSendFragmentBase demoRegistrationFormFragment, LoginManager session) {
        demoRegistrationFormFragment.session = session;
    }

    /**
     * The presenter is also read during back-press and activity-result handling, so it has to be
     * in place for the whole life of the fragment.
     */
    public static void injectPresenter(LogSendFragmentBase demoRegistrationFormPresenter, RegistrationFormFragment<LogSendView> presenter) {
        demoRegistrationFormPresenter.presenter = presenter;
    }
}
