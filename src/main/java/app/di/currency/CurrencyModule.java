/*
 * Supplies the currency repository: provideRepository null-checks its three dependencies and
 * passes them to a new CurrencyServiceRepositoryImp, so each call yields a fresh instance.
 */
package app.di.currency;

import app.network.currency.CurrencyServiceRepository;
import app.network.currency.CurrencyServiceRepositoryImp;
import app.logging.Logger;
import app.auth.session.ConfigManager;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

public final class CurrencyModule {

  public final CurrencyServiceRepository provideRepository(Interceptor loggingInterceptor, ConfigManager appManager, Logger logger) {
    Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
    Intrinsics.checkNotNullParameter(appManager, "appManager");
    Intrinsics.checkNotNullParameter(logger, "logger");
    // A null argument fails in the checks above, before the implementation is constructed.
    return new CurrencyServiceRepositoryImp(loggingInterceptor, appManager, logger);
  }
}
