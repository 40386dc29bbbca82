/*
 * Dagger factory that builds a NetworkStateChecker from the connectivity manager and logger
 * providers. Each get makes a new checker, so checkers from separate calls keep separate last-seen
 * connection kinds.
 */
package app.support;

import android.net.ConnectivityManager;

import app.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkStateCheckerFactory implements Factory<NetworkStateChecker> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<Logger> loggerProvider;

  public NetworkStateCheckerFactory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<Logger> loggerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkStateChecker get() {
    return newInstance(connectivityManagerProvider.get(), loggerProvider.get());
  }

  public static NetworkStateCheckerFactory create(
      Provider<ConnectivityManager> connectivityManagerProvider, Provider<Logger> loggerProvider) {
    return new NetworkStateCheckerFactory(connectivityManagerProvider, loggerProvider);
  }

  /**
   * Builds a checker directly without providers; get uses it.
   */
  public static NetworkStateChecker newInstance(ConnectivityManager connectivityManager,
      Logger logger) {
    return new NetworkStateChecker(connectivityManager, logger);
  }
}
