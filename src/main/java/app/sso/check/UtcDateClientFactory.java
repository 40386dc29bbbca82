/*
 * Dagger factory for UtcDateClient. get() resolves the FileDataSource provider and builds a new
 * client on each call, while newInstance builds one from a data source already in hand.
 */
package app.sso.check;

import app.data.remote.FileDataSource;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtcDateClientFactory implements Factory<UtcDateClient> {
    private final Provider<FileDataSource> provider;

    public UtcDateClientFactory(Provider<FileDataSource> provider) {
        this.provider = provider;
    }

    public static UtcDateClientFactory create(Provider<FileDataSource> provider) {
        return new UtcDateClientFactory(provider);
    }

    public static UtcDateClient newInstance(FileDataSource dataSource) {
        return new UtcDateClient(dataSource);
    }

    @Override
    public UtcDateClient get() {
        return newInstance(provider.get());
    }
}
