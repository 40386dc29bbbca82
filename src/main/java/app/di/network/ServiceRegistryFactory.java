package app.di.network;

import java.util.Map;

import i.c.e_2;
import j.a.a_2;

public final class ServiceRegistryFactory<T>
  implements e_2<RetainedStore<T>>
{
  /**
   * Builds a new RetainedStore from the three maps on every call; nothing is cached.
   */
  public static <T> RetainedStore<T> newServiceRegistry(Map<Class<?>, a_2<i.b.b.a_2<?>>> classKeyedProviders, Map<String, a_2<i.b.b.a_2<?>>> stringKeyedProviders, Map<String, i.b.b<T>> stringKeyedValues)
  {
    return new RetainedStore<>(classKeyedProviders, stringKeyedProviders, stringKeyedValues);
  }
}
