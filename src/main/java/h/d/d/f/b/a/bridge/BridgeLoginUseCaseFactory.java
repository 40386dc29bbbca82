/*
 * Dagger factory that builds a BridgeLoginUseCase from a provided ErrorHandler, either on each
 * get() or directly through the static newInstance.
 */
package h.d.d.f.b.a.bridge;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BridgeLoginUseCaseFactory implements Factory<BridgeLoginUseCase> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public BridgeLoginUseCaseFactory(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public BridgeLoginUseCase get() {
    // Returns a new use case on each call, using whatever ErrorHandler the provider returns at
    // that moment.
    return newInstance(errorHandlerProvider.get());
  }

  public static BridgeLoginUseCaseFactory create(Provider<ErrorHandler> errorHandlerProvider) {
    return new BridgeLoginUseCaseFactory(errorHandlerProvider);
  }

  public static BridgeLoginUseCase newInstance(ErrorHandler errorHandler) {
    return new BridgeLoginUseCase(errorHandler);
  }
}
