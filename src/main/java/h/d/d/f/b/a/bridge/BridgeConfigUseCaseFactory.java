/*
 * Dagger factory for BridgeConfigUseCase. It keeps providers for the two constructor arguments and
 * builds a new instance on each get(). The static create method builds the factory from providers,
 * and newInstance builds the use case from ready values.
 */
package h.d.d.f.b.a.bridge;

import app.auth.session.CompanyLoginManager;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BridgeConfigUseCaseFactory implements Factory<BridgeConfigUseCase> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<CompanyLoginManager> configProvider;

  public BridgeConfigUseCaseFactory(Provider<ErrorHandler> errorHandlerProvider,
      Provider<CompanyLoginManager> configProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BridgeConfigUseCase get() {
    // Each call pulls values from both providers and returns a new object, so whether those values
    // are shared depends on the providers.
    return newInstance(errorHandlerProvider.get(), configProvider.get());
  }

  public static BridgeConfigUseCaseFactory create(Provider<ErrorHandler> errorHandlerProvider,
      Provider<CompanyLoginManager> configProvider) {
    return new BridgeConfigUseCaseFactory(errorHandlerProvider, configProvider);
  }

  public static BridgeConfigUseCase newInstance(ErrorHandler errorHandler,
      CompanyLoginManager config) {
    return new BridgeConfigUseCase(errorHandler, config);
  }
}
