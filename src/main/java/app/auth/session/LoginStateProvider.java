/*
 * Builds CredentialStore objects for Dagger from five providers: the authentication id, key and
 * non-secure token properties, the OTP-confirmed property, and a CompanyLoginManager. get() calls
 * each provider once, left to right, and passes the values by position to newInstance, which calls
 * the CredentialStore constructor. create() only wraps the providers. Each get() returns a new
 * CredentialStore.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationKeyProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngNonSecureTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OtpConfirmedProperty;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginStateProvider implements Factory<CredentialStore> {
  private final Provider<IngAuthenticationIdProperty> authenticationIdProvider;

  private final Provider<IngAuthenticationKeyProperty> authenticationKeyProvider;

  private final Provider<IngNonSecureTokenProperty> nonSecureTokenProvider;

  private final Provider<OtpConfirmedProperty> otpConfirmedProvider;

  private final Provider<CompanyLoginManager> storageProvider;

  /**
   * Keeps the providers without calling them, so no property is read and no manager is obtained
   * until get() runs.
   */
  public LoginStateProvider(Provider<IngAuthenticationIdProperty> authenticationIdProvider,
      Provider<IngAuthenticationKeyProperty> authenticationKeyProvider,
      Provider<IngNonSecureTokenProperty> nonSecureTokenProvider,
      Provider<OtpConfirmedProperty> otpConfirmedProvider,
      Provider<CompanyLoginManager> storageProvider) {
    this.authenticationIdProvider = authenticationIdProvider;
    this.authenticationKeyProvider = authenticationKeyProvider;
    this.nonSecureTokenProvider = nonSecureTokenProvider;
    this.otpConfirmedProvider = otpConfirmedProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CredentialStore get() {
    // If a provider throws, the call stops before the later providers are called, and no
    // CredentialStore is built.
    return newInstance(authenticationIdProvider.get(), authenticationKeyProvider.get(), nonSecureTokenProvider.get(), otpConfirmedProvider.get(), storageProvider.get());
  }

  public static LoginStateProvider create(
      Provider<IngAuthenticationIdProperty> authenticationIdProvider,
      Provider<IngAuthenticationKeyProperty> authenticationKeyProvider,
      Provider<IngNonSecureTokenProperty> nonSecureTokenProvider,
      Provider<OtpConfirmedProperty> otpConfirmedProvider,
      Provider<CompanyLoginManager> storageProvider) {
    return new LoginStateProvider(authenticationIdProvider, authenticationKeyProvider, nonSecureTokenProvider, otpConfirmedProvider, storageProvider);
  }

  /**
   * Can be called directly when the five values already exist. The argument order must match the
   * CredentialStore constructor.
   */
  public static CredentialStore newInstance(IngAuthenticationIdProperty authenticationIdProvider,
      IngAuthenticationKeyProperty authenticationKeyProvider,
      IngNonSecureTokenProperty nonSecureTokenProvider,
      OtpConfirmedProperty otpConfirmedProvider, CompanyLoginManager storageProvider) {
    return new CredentialStore(authenticationIdProvider, authenticationKeyProvider, nonSecureTokenProvider, otpConfirmedProvider, storageProvider);
  }
}
