/*
 * Presenter contract for the agreement screen: load the text, and record approval.
 */
package com.evrozo.mobileiq.view.agreement;

import app.nav.Presenter;

/**
 * User agreement screen.
 */

public interface UserAgreementPresenter extends Presenter<UserAgreementView> {
    void loadAgreement();

    void approveAgreement();
}
