/*
 * Supplies CustomerInfoInteraction objects through Dagger's Factory interface. create stores
 * Providers for the service, token manager and client identity. Each get() call resolves all three
 * and passes them to newInstance, so each call yields a new CustomerInfoInteraction. Whether the
 * underlying dependencies are shared is decided by the Providers. newInstance lets code that
 * already holds resolved dependencies build an interaction directly.
 */
package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomerInfoInteractionProvider implements Factory<CustomerInfoInteraction> {

  private final Provider<ContentService2> serviceProvider;
  private final Provider<DumrulManager> managerProvider;

  private final Provider<ClientIdentity> clientIdentityProvider;

  public CustomerInfoInteractionProvider(Provider<ContentService2> serviceProvider,
                                         Provider<DumrulManager> managerProvider,
                                         Provider<ClientIdentity> clientIdentityProvider) {
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.clientIdentityProvider = clientIdentityProvider;
  }

  public static CustomerInfoInteractionProvider create(Provider<ContentService2> serviceProvider,
                                                       Provider<DumrulManager> managerProvider,
                                                       Provider<ClientIdentity> clientIdentityProvider) {
    return new CustomerInfoInteractionProvider(serviceProvider, managerProvider, clientIdentityProvider);
  }

  /**
   * These parameters carry resolved objects despite their Provider-style names. Their order
   * matches the CustomerInfoInteraction constructor: service, manager, identity.
   */
  public static CustomerInfoInteraction newInstance(ContentService2 serviceProvider,
                                                    DumrulManager managerProvider,
                                                    ClientIdentity clientIdentityProvider) {
    return new CustomerInfoInteraction(serviceProvider, managerProvider, clientIdentityProvider);
  }

  @Override
  public CustomerInfoInteraction get() {
    return newInstance(serviceProvider.get(), managerProvider.get(), clientIdentityProvider.get());
  }
}
