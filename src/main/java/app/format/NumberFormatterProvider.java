/*
 * Dagger factory that builds a new NumberFormatter on every get call. Each call pulls a
 * ClientIdentity from the injected provider, so each formatter gets whatever configuration that
 * provider returns at that moment.
 */
package app.format;

import app.nav.ClientIdentity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NumberFormatterProvider implements Factory<NumberFormatter> {

    private final Provider<ClientIdentity> configProvider;

    public NumberFormatterProvider(Provider<ClientIdentity> configProvider) {
        this.configProvider = configProvider;
    }

    public static NumberFormatterProvider of(Provider<ClientIdentity> configProvider) {
        return new NumberFormatterProvider(configProvider);
    }

    public static NumberFormatter create(ClientIdentity config) {
        return new NumberFormatter(config);
    }

    @Override
    public NumberFormatter get() {
        return create(configProvider.get());
    }
}
