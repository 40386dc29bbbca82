/*
 * Dagger factory that builds a RetainedStore from three injected maps: injector-factory providers
 * keyed by class, the same keyed by string, and ready injectors keyed by string. Unlike the other
 * factories it has no create method. get() pulls all three maps fresh and returns a new store on
 * every call.
 */
package app.di.network;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceRegistryFactory<T>
  implements Factory<RetainedStore<T>>
{
  private final Provider<Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>>> classKeyedProvidersProvider;

  private final Provider<Map<String, Provider<dagger.android.AndroidInjector.Factory<?>>>> stringKeyedProvidersProvider;

  private final Provider<Map<String, dagger.android.AndroidInjector<T>>> stringKeyedValuesProvider;

  public ServiceRegistryFactory(Provider<Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>>> classKeyedProvidersProvider, Provider<Map<String, Provider<dagger.android.AndroidInjector.Factory<?>>>> stringKeyedProvidersProvider, Provider<Map<String, dagger.android.AndroidInjector<T>>> stringKeyedValuesProvider)
  {
    this.classKeyedProvidersProvider = classKeyedProvidersProvider;
    this.stringKeyedProvidersProvider = stringKeyedProvidersProvider;
    this.stringKeyedValuesProvider = stringKeyedValuesProvider;
  }

  @Override
  public RetainedStore<T> get()
  {
    return newServiceRegistry(classKeyedProvidersProvider.get(), stringKeyedProvidersProvider.get(), stringKeyedValuesProvider.get());
  }

  public static <T> RetainedStore<T> newServiceRegistry(Map<Class<?>, Provider<dagger.android.AndroidInjector.Factory<?>>> classKeyedProviders, Map<String, Provider<dagger.android.AndroidInjector.Factory<?>>> stringKeyedProviders, Map<String, dagger.android.AndroidInjector<T>> stringKeyedValues)
  {
    // The type parameter T fixes the injector type of the string-keyed values, so a
    // RetainedStore<Object> needs a map of AndroidInjector<Object>.
    return new RetainedStore<>(classKeyedProviders, stringKeyedProviders, stringKeyedValues);
  }
}
