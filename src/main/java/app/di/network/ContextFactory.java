package app.di.network;

import android.app.Application;
import android.content.Context;

import i.c.e_2;
import i.c.i_2;
import j.a.a_2;

public final class ContextFactory
  implements e_2<Context>
{
  private final a_2<Application> applicationProvider;
  private final NetworkModule module;

  public ContextFactory(NetworkModule module, a_2<Application> applicationProvider)
  {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(NetworkModule module, a_2<Application> applicationProvider)
  {
    return new ContextFactory(module, applicationProvider);
  }

  /**
   * Hands the Application to the module, which returns its application context.
   */
  public static Context proxyProvideContext(NetworkModule module, Application application)
  {
    Context context = module.provideContext(application);
    i_2.e(context);
    return context;
  }

  @Override
  public Context get()
  {
    return proxyProvideContext(this.module, this.applicationProvider.get());
  }
}
