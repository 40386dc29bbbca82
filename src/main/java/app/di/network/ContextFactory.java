/*
 * Dagger factory that turns the Application from its provider into the application-level Context
 * through NetworkModule.provideContext. The static proxy does the same work for callers that
 * already hold the module and Application. get() feeds it the provided Application on each call.
 */
package app.di.network;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory
  implements Factory<Context>
{
  private final Provider<Application> applicationProvider;
  private final NetworkModule module;

  public ContextFactory(NetworkModule module, Provider<Application> applicationProvider)
  {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(NetworkModule module, Provider<Application> applicationProvider)
  {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context proxyProvideContext(NetworkModule module, Application application)
  {
    Context context = module.provideContext(application);
    // Rejects a null result with NullPointerException, so a missing Context surfaces here.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }

  @Override
  public Context get()
  {
    return proxyProvideContext(this.module, this.applicationProvider.get());
  }
}
