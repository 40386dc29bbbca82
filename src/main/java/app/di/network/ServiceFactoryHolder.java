/*
 * Implementers supply only getFactories; that store then answers every androidInjector request.
 */
package app.di.network;

public interface ServiceFactoryHolder extends dagger.android.HasAndroidInjector {
    RetainedStore<Object> getFactories();

    @Override
    default dagger.android.AndroidInjector<Object> androidInjector() {
        return getFactories();
    }
}
