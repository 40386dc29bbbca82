/*
 * Dagger-style factory that builds a FileDataSourceImpl from the Retrofit instance its provider
 * supplies.
 */
package app.data.remote;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileDataSourceFactory implements Factory<FileDataSourceImpl> {

    private final Provider<Retrofit> retrofitProvider;

    public FileDataSourceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static FileDataSourceFactory create(Provider<Retrofit> retrofitProvider) {
        return new FileDataSourceFactory(retrofitProvider);
    }

    public static FileDataSourceImpl newInstance(Retrofit retrofit) {
        return new FileDataSourceImpl(retrofit);
    }

    @Override
    public FileDataSourceImpl get() {
        // Each call creates a new data source, and with it a new Retrofit service proxy.
        return newInstance(retrofitProvider.get());
    }
}
