/*
 * Static helpers that assign CompanySelectionFragment's package-private list presenter and update
 * checker from outside the instance. Neither value is checked, and both are used directly once the
 * view exists.
 */
package com.evrozo.mobileiq.view.login;

import com.evrozo.mobileiq.settings.UpdateChecker;

import app.companies.list.CompanyListFragment;
import app.companies.list.CompanyListHolder;

public final class CompanySelectionSetters {
  public static void setCompanyListPresenter(CompanySelectionFragment instance, CompanyListFragment<CompanyListHolder> companyListPresenter) {
    instance.companyListPresenter = companyListPresenter;
  }

  public static void setCompanyListNavigator(CompanySelectionFragment instance, UpdateChecker companyListNavigator) {
    instance.companyListNavigator = companyListNavigator;
  }
}
