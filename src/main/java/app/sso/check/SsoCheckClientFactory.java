/*
 * Dagger factory for SsoCheckClient. get() resolves the FileDataSource provider and builds a new
 * client on each call, while newInstance builds one from a data source already in hand.
 */
package app.sso.check;

import app.data.remote.FileDataSource;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoCheckClientFactory implements Factory<SsoCheckClient> {
    private final Provider<FileDataSource> provider;

    public SsoCheckClientFactory(Provider<FileDataSource> provider) {
        this.provider = provider;
    }

    public static SsoCheckClientFactory create(Provider<FileDataSource> provider) {
        return new SsoCheckClientFactory(provider);
    }

    public static SsoCheckClient newInstance(FileDataSource dataSource) {
        return new SsoCheckClient(dataSource);
    }

    @Override
    public SsoCheckClient get() {
        return newInstance(provider.get());
    }
}
