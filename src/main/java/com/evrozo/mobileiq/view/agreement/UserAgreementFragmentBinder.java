/*
 * Static setters that write the config manager and the agreement presenter into the fragment's
 * package-private fields; the agreement presenter must be injected before the fragment's view is
 * created.
 */
package com.evrozo.mobileiq.view.agreement;

import app.auth.session.ConfigManager;

public final class UserAgreementFragmentBinder {

    public static void injectPresenter(UserAgreementFragment fragment, ConfigManager presenter) {
        fragment.presenter = presenter;
    }

    public static void injectAgreementPresenter(UserAgreementFragment fragment, UserAgreementPresenter agreementPresenter) {
        fragment.agreementPresenter = agreementPresenter;
    }
}
