/*
 * Concrete company presenter whose transforms return their input unchanged, so the old and new
 * passwords reach the login manager as entered.
 */
package com.evrozo.mobileiq.view.changepassword;

import app.auth.session.LoginManager;

public class CompanyPasswordPresenter extends BaseChangeCompanyPasswordPresenter {

    public CompanyPasswordPresenter(LoginManager interactor) {
        super(interactor);
    }

    @Override
    protected String transformPassword(String pass) {
        return pass;
    }

    @Override
    protected String transformUserName(String pass) {
        return pass;
    }
}
