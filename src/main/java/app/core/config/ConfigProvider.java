/*
 * Supplies DefaultConfig objects as a Dagger Factory: get() hands off to create(), which builds a
 * new instance on every call, while the one shared provider is built lazily through its holder
 * class.
 */
package app.core.config;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory<DefaultConfig> {

    private static final class InstanceHolder {
        private static final ConfigProvider instance = new ConfigProvider();
    }

    public static ConfigProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static DefaultConfig create() {
        return new DefaultConfig();
    }

    @Override
    public DefaultConfig get() {
        return create();
    }
}
