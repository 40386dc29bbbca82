/*
 * Dagger factory that builds a SymbolNameListLoader from a Logger, a SymbolNameListProperty and an
 * ErrorHandler. create stores the three providers. Each get() pulls current values from them and
 * builds a new loader through newInstance, which can also be called directly with ready objects.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.symbolNameList.SymbolNameListProperty;

import app.logging.Logger;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoaderProvider implements Factory<SymbolNameListLoader> {

    /**
     * Supplies the Logger passed as the loader's first constructor argument.
     */
    private final Provider<Logger> configProvider;

    private final Provider<SymbolNameListProperty> symbolNameListProvider;

    private final Provider<ErrorHandler> errorMapperProvider;

    public LoaderProvider(Provider<Logger> configProvider, Provider<SymbolNameListProperty> symbolNameListProvider, Provider<ErrorHandler> errorMapperProvider) {
        this.configProvider = configProvider;
        this.symbolNameListProvider = symbolNameListProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static LoaderProvider create(
            Provider<Logger> configProvider,
            Provider<SymbolNameListProperty> symbolDBManagerProvider,
            Provider<ErrorHandler> errorMapperProvider) {
        return new LoaderProvider(configProvider, symbolDBManagerProvider, errorMapperProvider);
    }

    public static SymbolNameListLoader newInstance(Logger config, SymbolNameListProperty symbolNameListProperty, ErrorHandler errorMapper) {
        return new SymbolNameListLoader(config, symbolNameListProperty, errorMapper);
    }

    /**
     * Nothing is cached: every call constructs a new SymbolNameListLoader.
     */
    @Override
    public SymbolNameListLoader get() {
        return newInstance(configProvider.get(), symbolNameListProvider.get(), errorMapperProvider.get());
    }
}
