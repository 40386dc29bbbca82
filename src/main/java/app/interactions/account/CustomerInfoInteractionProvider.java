package app.interactions.account;

import com.belmenex.dumrul.DumrulManager;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Injection factory for CustomerInfoInteraction. get() resolves all three providers on every call,
 * so each new instance gets whatever they currently supply.
 */
public final class CustomerInfoInteractionProvider implements Factory<CustomerInfoInteraction> {

  private final Provider<ContentService2> serviceProvider;
  private final Provider<DumrulManager> managerProvider;

  private final Provider<ClientIdentity> preferencesProvider;

  public CustomerInfoInteractionProvider(Provider<ContentService2> serviceProvider,
                                         Provider<DumrulManager> managerProvider,
                                         Provider<ClientIdentity> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static CustomerInfoInteractionProvider create(Provider<ContentService2> serviceProvider,
                                                       Provider<DumrulManager> managerProvider,
                                                       Provider<ClientIdentity> preferencesProvider) {
    return new CustomerInfoInteractionProvider(serviceProvider, managerProvider, preferencesProvider);
  }

  /**
   * Despite the Provider suffix, these parameters are resolved instances. They are forwarded in
   * constructor order: service, manager, identity.
   */
  public static CustomerInfoInteraction newInstance(ContentService2 serviceProvider,
                                                    DumrulManager managerProvider,
                                                    ClientIdentity preferencesProvider) {
    return new CustomerInfoInteraction(serviceProvider, managerProvider, preferencesProvider);
  }

  @Override
  public CustomerInfoInteraction get() {
    return newInstance(serviceProvider.get(), managerProvider.get(), preferencesProvider.get());
  }
}
