/*
 * Supplies ContactInteraction objects through Dagger's Factory interface. create wraps Providers
 * for the service, token manager and client identity. Each get() call resolves all three and
 * builds a new ContactInteraction through newInstance, so each call returns a separate object.
 * Whether the dependencies themselves are shared is up to the Providers. newInstance is for
 * callers that already hold the resolved dependencies.
 */
package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactInteractionProvider implements Factory<ContactInteraction> {

  private final Provider<ContentService2> serviceProvider;
  private final Provider<DumrulManager> managerProvider;

  private final Provider<ClientIdentity> clientIdentityProvider;

  public ContactInteractionProvider(Provider<ContentService2> serviceProvider,
                                    Provider<DumrulManager> managerProvider,
                                    Provider<ClientIdentity> clientIdentityProvider) {
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.clientIdentityProvider = clientIdentityProvider;
  }

  public static ContactInteractionProvider create(Provider<ContentService2> serviceProvider,
                                                  Provider<DumrulManager> managerProvider,
                                                  Provider<ClientIdentity> clientIdentityProvider) {
    return new ContactInteractionProvider(serviceProvider, managerProvider, clientIdentityProvider);
  }

  /**
   * The parameter names end in Provider, but the values are the dependencies themselves. They are
   * passed in the constructor's order: service, manager, identity.
   */
  public static ContactInteraction newInstance(ContentService2 serviceProvider,
                                               DumrulManager managerProvider,
                                               ClientIdentity clientIdentityProvider) {
    return new ContactInteraction(serviceProvider, managerProvider, clientIdentityProvider);
  }

  @Override
  public ContactInteraction get() {
    return newInstance(serviceProvider.get(), managerProvider.get(), clientIdentityProvider.get());
  }
}
