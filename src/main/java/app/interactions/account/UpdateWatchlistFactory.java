/*
 * Dagger-style factory for UpdateWatchlistInteraction that keeps providers for the
 * ContentService2, the DumrulManager and the ClientIdentity. Each get() resolves all three and
 * passes them to newInstance, so every call returns a new interaction. The static create and
 * newInstance methods offer the same steps without a factory instance.
 */
package app.interactions.account;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateWatchlistFactory implements Factory<UpdateWatchlistInteraction> {
  private final Provider<ContentService2> serviceProvider;

  private final Provider<DumrulManager> dumrulProvider;

  private final Provider<ClientIdentity> deviceInfoProvider;

  public UpdateWatchlistFactory(Provider<ContentService2> serviceProvider,
      Provider<DumrulManager> dumrulProvider, Provider<ClientIdentity> deviceInfoProvider) {
    this.serviceProvider = serviceProvider;
    this.dumrulProvider = dumrulProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public UpdateWatchlistInteraction get() {
    // Providers are resolved on every call, so nothing from an earlier get() is reused.
    return newInstance(serviceProvider.get(), dumrulProvider.get(), deviceInfoProvider.get());
  }

  public static UpdateWatchlistFactory create(Provider<ContentService2> serviceProvider,
      Provider<DumrulManager> dumrulProvider, Provider<ClientIdentity> deviceInfoProvider) {
    return new UpdateWatchlistFactory(serviceProvider, dumrulProvider, deviceInfoProvider);
  }

  public static UpdateWatchlistInteraction newInstance(ContentService2 service,
      DumrulManager dumrulManager, ClientIdentity deviceInfo) {
    return new UpdateWatchlistInteraction(service, dumrulManager, deviceInfo);
  }
}
