package com.evrozo.mobileiq.view.security;

import app.nav.Presenter;

/**
 * <p>This interface declares all the abstract methods a {@link SecurityPresenterImpl presenter} must implement.</p>
 */
public interface SecurityPresenter extends Presenter<SecurityView> {

  void logoutCorporate();
}
