/*
 * Dagger-style factory that builds RegisterPushTokenInteraction objects from five providers: a
 * content service, a DumrulManager, a ClientIdentity, the push token property and the selected
 * language property. The providers are stored when the factory is constructed. Each get() call
 * pulls one value from every provider and passes them to newInstance, so every call yields a new
 * interaction rather than a cached one. The static create and newInstance methods give the same
 * two steps without needing a factory instance.
 */
package app.interactions.account;

import app.nav.ClientIdentity;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterPushTokenFactory implements Factory<RegisterPushTokenInteraction> {
  private final Provider<app.content.service.ContentService2> serviceProvider;

  private final Provider<DumrulManager> dumrulProvider;

  private final Provider<ClientIdentity> deviceInfoProvider;

  private final Provider<PushTokenProperty> pushTokenProvider;

  private final Provider<SelectedLanguageProperty> languageProvider;

  public RegisterPushTokenFactory(Provider<app.content.service.ContentService2> serviceProvider,
      Provider<DumrulManager> dumrulProvider, Provider<ClientIdentity> deviceInfoProvider,
      Provider<PushTokenProperty> pushTokenProvider,
      Provider<SelectedLanguageProperty> languageProvider) {
    this.serviceProvider = serviceProvider;
    this.dumrulProvider = dumrulProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.pushTokenProvider = pushTokenProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public RegisterPushTokenInteraction get() {
    // Providers are read in constructor-parameter order, and their values reach newInstance in the
    // order the interaction constructor expects.
    return newInstance(serviceProvider.get(), dumrulProvider.get(), deviceInfoProvider.get(), pushTokenProvider.get(), languageProvider.get());
  }

  public static RegisterPushTokenFactory create(
      Provider<app.content.service.ContentService2> serviceProvider,
      Provider<DumrulManager> dumrulProvider, Provider<ClientIdentity> deviceInfoProvider,
      Provider<PushTokenProperty> pushTokenProvider,
      Provider<SelectedLanguageProperty> languageProvider) {
    // Only wraps the providers; nothing is resolved until get() is called.
    return new RegisterPushTokenFactory(serviceProvider, dumrulProvider, deviceInfoProvider, pushTokenProvider, languageProvider);
  }

  public static RegisterPushTokenInteraction newInstance(
      app.content.service.ContentService2 service, DumrulManager dumrulManager,
      ClientIdentity deviceInfo, PushTokenProperty pushToken,
      SelectedLanguageProperty languageProperty) {
    return new RegisterPushTokenInteraction(service, dumrulManager, deviceInfo, pushToken, languageProperty);
  }
}
