/*
 * Dagger factory for PushSettingLoader. get() resolves the ErrorHandler provider and builds a new
 * loader on each call, while newInstance builds one from an ErrorHandler already in hand; sharing
 * the package lets it reach the package-private constructor.
 */
package app.settings.push;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSettingLoaderFactory implements Factory<PushSettingLoader> {
    private final Provider<ErrorHandler> provider;

    public PushSettingLoaderFactory(Provider<ErrorHandler> provider) {
        this.provider = provider;
    }

    public static PushSettingLoaderFactory create(Provider<ErrorHandler> provider) {
        return new PushSettingLoaderFactory(provider);
    }

    public static PushSettingLoader newInstance(ErrorHandler errorHandlerRepository) {
        return new PushSettingLoader(errorHandlerRepository);
    }

    @Override
    public PushSettingLoader get() {
        return newInstance(provider.get());
    }
}
