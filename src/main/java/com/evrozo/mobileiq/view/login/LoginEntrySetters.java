/*
 * Static helper that assigns the companySelector which LoginEntryFragment uses to pick its first
 * screen.
 */
package com.evrozo.mobileiq.view.login;

import app.auth.session.CompanyLoginManager;

public final class LoginEntrySetters {
  public static void setCompanySelector(LoginEntryFragment instance, CompanyLoginManager companySelector) {
    instance.companySelector = companySelector;
  }
}
