package com.evrozo.mobileiq.view.security;

import app.nav.View2;

/**
 * <p>This interface declares all methods a {@link SecurityChildActivity view} must implement.</p>
 */
public interface SecurityView extends View2 {

  void finishScreen();

  void hideLoader();

  void showLoader();
}
