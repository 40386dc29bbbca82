/*
 * Dagger factory that yields a ConnectivityManager by passing a Context from its provider to
 * NetworkModule.provideConnectivityManager. Nothing is cached: each get() fetches a fresh Context
 * and asks the module again.
 */
package app.di.network;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityManagerFactory
  implements Factory<ConnectivityManager>
{
  private final Provider<Context> contextProvider;
  private final NetworkModule module;

  public ConnectivityManagerFactory(NetworkModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManagerFactory create(NetworkModule module, Provider<Context> contextProvider)
  {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager proxyProvideConnectivityManager(NetworkModule module, Context context)
  {
    ConnectivityManager manager = module.provideConnectivityManager(context);
    // Fails with a NullPointerException if the module returned null, so a null manager is never
    // injected.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public ConnectivityManager get()
  {
    return proxyProvideConnectivityManager(this.module, this.contextProvider.get());
  }
}
