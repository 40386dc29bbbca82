package app.di.network;

import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import javax.inject.Provider;

/**
 * The injector of the application, activities and fragments (dagger-android's dispatching injector
 * over the class- and string-keyed factories), plus the injectors kept per screen key, which a
 * screen removes on its final destroy.
 */
public class RetainedStore<T> implements AndroidInjector<T> {
    private final DispatchingAndroidInjector<T> dispatching;
    private final Map<String, AndroidInjector<T>> retained;

    public RetainedStore(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classKeyedProviders,
                         Map<String, Provider<AndroidInjector.Factory<?>>> stringKeyedProviders,
                         Map<String, AndroidInjector<T>> stringKeyedValues) {
        this.dispatching = DispatchingAndroidInjector_Factory.newInstance(classKeyedProviders, stringKeyedProviders);
        this.retained = stringKeyedValues;
    }

    @Override
    public void inject(T instance) {
        dispatching.inject(instance);
    }

    public AndroidInjector<T> remove(String key) {
        return retained.remove(key);
    }
}
