/*
 * Dagger-style factory for RemoveFromWatchlistInteraction that holds providers for the content
 * service, the DumrulManager and the ClientIdentity. Each get() resolves all three providers and
 * builds a fresh interaction through newInstance. The static create and newInstance methods offer
 * the same two steps without a factory instance.
 */
package app.interactions.account;

import app.nav.ClientIdentity;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoveFromWatchlistFactory implements Factory<RemoveFromWatchlistInteraction> {
  private final Provider<app.content.service.ContentService2> serviceProvider;

  private final Provider<DumrulManager> dumrulProvider;

  private final Provider<ClientIdentity> deviceInfoProvider;

  public RemoveFromWatchlistFactory(Provider<app.content.service.ContentService2> serviceProvider,
      Provider<DumrulManager> dumrulProvider, Provider<ClientIdentity> deviceInfoProvider) {
    this.serviceProvider = serviceProvider;
    this.dumrulProvider = dumrulProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public RemoveFromWatchlistInteraction get() {
    // Every call resolves the providers again, so no interaction instance is shared between
    // callers.
    return newInstance(serviceProvider.get(), dumrulProvider.get(), deviceInfoProvider.get());
  }

  public static RemoveFromWatchlistFactory create(
      Provider<app.content.service.ContentService2> serviceProvider,
      Provider<DumrulManager> dumrulProvider, Provider<ClientIdentity> deviceInfoProvider) {
    return new RemoveFromWatchlistFactory(serviceProvider, dumrulProvider, deviceInfoProvider);
  }

  public static RemoveFromWatchlistInteraction newInstance(
      app.content.service.ContentService2 service, DumrulManager dumrulManager,
      ClientIdentity deviceInfo) {
    return new RemoveFromWatchlistInteraction(service, dumrulManager, deviceInfo);
  }
}
