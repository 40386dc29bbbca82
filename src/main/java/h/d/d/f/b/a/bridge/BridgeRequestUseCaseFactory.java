/*
 * Dagger factory that builds a BridgeRequestUseCase from a provided ErrorHandler, either on each
 * get() or directly through the static newInstance.
 */
package h.d.d.f.b.a.bridge;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BridgeRequestUseCaseFactory implements Factory<BridgeRequestUseCase> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public BridgeRequestUseCaseFactory(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public BridgeRequestUseCase get() {
    // Returns a new use case on each call, using the ErrorHandler the provider gives at that
    // moment.
    return newInstance(errorHandlerProvider.get());
  }

  public static BridgeRequestUseCaseFactory create(Provider<ErrorHandler> errorHandlerProvider) {
    return new BridgeRequestUseCaseFactory(errorHandlerProvider);
  }

  public static BridgeRequestUseCase newInstance(ErrorHandler errorHandler) {
    return new BridgeRequestUseCase(errorHandler);
  }
}
