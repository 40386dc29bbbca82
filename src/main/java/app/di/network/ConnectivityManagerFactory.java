package app.di.network;

import android.content.Context;
import android.net.ConnectivityManager;

import i.c.e_2;
import i.c.i_2;
import j.a.a_2;

public final class ConnectivityManagerFactory
  implements e_2<ConnectivityManager>
{
  private final a_2<Context> contextProvider;
  private final NetworkModule module;

  public ConnectivityManagerFactory(NetworkModule module, a_2<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManagerFactory create(NetworkModule module, a_2<Context> contextProvider)
  {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  /**
   * Takes the context as an argument, so callers can bypass the provider.
   */
  public static ConnectivityManager proxyProvideConnectivityManager(NetworkModule module, Context context)
  {
    ConnectivityManager manager = module.provideConnectivityManager(context);
    i_2.e(manager);
    return manager;
  }

  @Override
  public ConnectivityManager get()
  {
    return proxyProvideConnectivityManager(this.module, this.contextProvider.get());
  }
}
