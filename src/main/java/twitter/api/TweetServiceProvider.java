/*
 * Dagger factory that builds a new TweetServiceImpl each time get is called, using a Retrofit
 * instance taken from the injected provider.
 */
package twitter.api;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TweetServiceProvider implements Factory<TweetServiceImpl> {
    private final Provider<Retrofit> provider;

    public TweetServiceProvider(Provider<Retrofit> provider) {
        this.provider = provider;
    }

    public static TweetServiceProvider create(Provider<Retrofit> provider) {
        return new TweetServiceProvider(provider);
    }

    /**
     * Static form that get uses, so a service can also be built directly from a Retrofit instance.
     */
    public static TweetServiceImpl provide(Retrofit retrofit) {
        return new TweetServiceImpl(retrofit);
    }

    @Override
    public TweetServiceImpl get() {
        return provide(provider.get());
    }
}
