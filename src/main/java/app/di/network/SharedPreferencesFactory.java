package app.di.network;

import android.content.Context;
import android.content.SharedPreferences;

import i.c.e_2;
import i.c.i_2;
import j.a.a_2;

public final class SharedPreferencesFactory
  implements e_2<SharedPreferences>
{
  private final a_2<Context> contextProvider;
  private final NetworkModule module;

  public SharedPreferencesFactory(NetworkModule module, a_2<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(NetworkModule module, a_2<Context> contextProvider)
  {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Always opens the same preferences file name, so every caller works on one store.
   */
  public static SharedPreferences proxyProvideSharedPreferences(NetworkModule module, Context context)
  {
    SharedPreferences preferences = module.provideSharedPreferences(context);
    i_2.e(preferences);
    return preferences;
  }

  @Override
  public SharedPreferences get()
  {
    return proxyProvideSharedPreferences(this.module, this.contextProvider.get());
  }
}
