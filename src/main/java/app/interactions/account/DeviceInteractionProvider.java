/*
 * Supplies DeviceInteraction objects through Dagger's Factory interface. create wraps Providers
 * for the service, token manager and client identity. Each get() call resolves all three and hands
 * them to newInstance, so each call returns a new DeviceInteraction. Whether the dependencies are
 * shared across instances depends on the Providers. newInstance builds one straight from
 * already-resolved dependencies.
 */
package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInteractionProvider implements Factory<DeviceInteraction> {

  private final Provider<ContentService2> serviceProvider;
  private final Provider<DumrulManager> managerProvider;

  private final Provider<ClientIdentity> clientIdentityProvider;

  public DeviceInteractionProvider(Provider<ContentService2> serviceProvider,
                                   Provider<DumrulManager> managerProvider,
                                   Provider<ClientIdentity> clientIdentityProvider) {
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.clientIdentityProvider = clientIdentityProvider;
  }

  public static DeviceInteractionProvider create(Provider<ContentService2> serviceProvider,
                                                 Provider<DumrulManager> managerProvider,
                                                 Provider<ClientIdentity> clientIdentityProvider) {
    return new DeviceInteractionProvider(serviceProvider, managerProvider, clientIdentityProvider);
  }

  /**
   * The parameters are resolved dependencies despite the Provider suffix. They go to the
   * DeviceInteraction constructor in order: service, manager, identity.
   */
  public static DeviceInteraction newInstance(ContentService2 serviceProvider,
                                              DumrulManager managerProvider,
                                              ClientIdentity clientIdentityProvider) {
    return new DeviceInteraction(serviceProvider, managerProvider, clientIdentityProvider);
  }

  @Override
  public DeviceInteraction get() {
    return newInstance(serviceProvider.get(), managerProvider.get(), clientIdentityProvider.get());
  }
}
