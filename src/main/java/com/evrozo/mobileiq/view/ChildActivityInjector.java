/*
 * Sets the login manager on a ChildActivity by writing its package-visible field directly.
 */
package com.evrozo.mobileiq.view;

import app.auth.session.LoginManager;

public final class ChildActivityInjector {

    public static void setAccountData(ChildActivity instance, LoginManager accountData) {
        instance.accountData = accountData;
    }
}
