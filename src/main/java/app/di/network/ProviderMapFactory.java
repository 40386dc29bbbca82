/*
 * Dagger factory for the string-keyed injector map. It has no dependencies, so get() just asks
 * NetworkModule.createProviderMap for a fresh map each time.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ProviderMapFactory
  implements Factory<Map<String, dagger.android.AndroidInjector<Object>>>
{
  private final NetworkModule module;

  public ProviderMapFactory(NetworkModule module)
  {
    this.module = module;
  }

  public static ProviderMapFactory create(NetworkModule module)
  {
    return new ProviderMapFactory(module);
  }

  public static Map<String, dagger.android.AndroidInjector<Object>> proxyProviderMap(NetworkModule module)
  {
    Map<String, dagger.android.AndroidInjector<Object>> map = module.createProviderMap();
    // A null map from the module throws NullPointerException rather than being injected.
    Preconditions.checkNotNullFromProvides(map);
    return map;
  }

  @Override
  public Map<String, dagger.android.AndroidInjector<Object>> get()
  {
    return proxyProviderMap(this.module);
  }
}
