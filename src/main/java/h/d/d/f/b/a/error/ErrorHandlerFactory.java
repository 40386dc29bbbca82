/*
 * Dagger factory for ErrorHandler. It keeps providers for the Context and Logger and builds a
 * handler on each get(). The static create method builds the factory, and newInstance builds the
 * handler from ready values.
 */
package h.d.d.f.b.a.error;

import android.content.Context;

import app.logging.Logger;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<Logger> loggerProvider;

  public ErrorHandlerFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ErrorHandler get() {
    // Each call returns a new ErrorHandler, so any sharing of one handler depends on how the
    // factory is used.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static ErrorHandlerFactory create(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new ErrorHandlerFactory(contextProvider, loggerProvider);
  }

  public static ErrorHandler newInstance(Context context, Logger logger) {
    return new ErrorHandler(context, logger);
  }
}
