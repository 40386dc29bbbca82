/*
 * Static setters for the pool presenter's package-private logger, preference store and key
 * provider. rememberPassword needs the store and key provider, and the logger is used when
 * encryption fails.
 */
package com.evrozo.mobileiq.view.changepassword;

import app.storage.StorageLocations;
import app.nav.ClientIdentity;
import app.logging.Logger;

public final class PoolChangePasswordPresenter_MembersInjector {
  public static void injectLogger(
      PoolChangePasswordPresenter instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPreferenceStore(
      PoolChangePasswordPresenter instance, StorageLocations preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  public static void injectKeyProvider(
      PoolChangePasswordPresenter instance, ClientIdentity keyProvider) {
    instance.keyProvider = keyProvider;
  }
}
