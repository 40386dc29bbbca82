package app.di.network;

import i.c.e_2;
import i.c.i_2;

import java.util.Map;

public final class ProviderMapFactory
  implements e_2<Map<String, i.b.b<Object>>>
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

  /**
   * Calls the module directly, so each call yields a separate empty map.
   */
  public static Map<String, i.b.b<Object>> proxyProviderMap(NetworkModule module)
  {
    Map<String, i.b.b<Object>> map = module.createProviderMap();
    i_2.e(map);
    return map;
  }

  @Override
  public Map<String, i.b.b<Object>> get()
  {
    return proxyProviderMap(this.module);
  }
}
