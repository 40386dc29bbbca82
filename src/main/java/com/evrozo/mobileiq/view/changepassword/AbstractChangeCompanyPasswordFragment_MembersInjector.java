/*
 * Assigns the presenter into the fragment's package-private field. Call it before the fragment's
 * view is created.
 */
package com.evrozo.mobileiq.view.changepassword;

public final class AbstractChangeCompanyPasswordFragment_MembersInjector {
  public static void injectPresenter(
      AbstractChangeCompanyPasswordFragment instance,
      ChangeCompanyPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
