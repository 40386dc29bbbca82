package app.di.network;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceRegistryFactory<T>
  implements Factory<RetainedStore<T>>
{
  /**
   * Builds a new RetainedStore from the three maps on every call; nothing is cached.
   */
  public static <T> RetainedStore<T> newServiceRegistry(Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>> classKeyedProviders, Map<String, Provider<dagger.android.AndroidInjector.Factory<?>>> stringKeyedProviders, Map<String, dagger.android.AndroidInjector<T>> stringKeyedValues)
  {
    return new RetainedStore<>(classKeyedProviders, stringKeyedProviders, stringKeyedValues);
  }
}
