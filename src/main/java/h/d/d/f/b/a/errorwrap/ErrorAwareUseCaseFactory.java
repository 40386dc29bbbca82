/*
 * Dagger factory that builds an ErrorAwareUseCase from a provided ErrorHandler, either on each
 * get() or directly through the static newInstance.
 */
package h.d.d.f.b.a.errorwrap;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorAwareUseCaseFactory implements Factory<ErrorAwareUseCase> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public ErrorAwareUseCaseFactory(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ErrorAwareUseCase get() {
    return newInstance(errorHandlerProvider.get());
  }

  public static ErrorAwareUseCaseFactory create(Provider<ErrorHandler> errorHandlerProvider) {
    return new ErrorAwareUseCaseFactory(errorHandlerProvider);
  }

  /**
   * This call compiles only because the factory shares a package with the package-private
   * constructor.
   */
  public static ErrorAwareUseCase newInstance(ErrorHandler errorHandler) {
    return new ErrorAwareUseCase(errorHandler);
  }
}
