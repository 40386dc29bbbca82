/*
 * Dagger factory for the app's SharedPreferences: get() takes a Context from its provider and asks
 * NetworkModule.provideSharedPreferences, which opens the same private file by name each time.
 * Each call repeats the lookup rather than storing the result.
 */
package app.di.network;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory
  implements Factory<SharedPreferences>
{
  private final Provider<Context> contextProvider;
  private final NetworkModule module;

  public SharedPreferencesFactory(NetworkModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(NetworkModule module, Provider<Context> contextProvider)
  {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(NetworkModule module, Context context)
  {
    SharedPreferences preferences = module.provideSharedPreferences(context);
    // Throws NullPointerException if the module yields null, so callers never receive a null
    // preferences object.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }

  @Override
  public SharedPreferences get()
  {
    return proxyProvideSharedPreferences(this.module, this.contextProvider.get());
  }
}
