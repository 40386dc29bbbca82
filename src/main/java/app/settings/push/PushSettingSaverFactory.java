/*
 * Dagger factory for PushSettingSaver. get() resolves the ErrorHandler provider and builds a new
 * saver on each call, while newInstance builds one from an ErrorHandler already in hand; sharing
 * the package lets it reach the package-private constructor.
 */
package app.settings.push;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSettingSaverFactory implements Factory<PushSettingSaver> {
    private final Provider<ErrorHandler> provider;

    public PushSettingSaverFactory(Provider<ErrorHandler> provider) {
        this.provider = provider;
    }

    public static PushSettingSaverFactory create(Provider<ErrorHandler> provider) {
        return new PushSettingSaverFactory(provider);
    }

    public static PushSettingSaver newInstance(ErrorHandler errorHandlerRepository) {
        return new PushSettingSaver(errorHandlerRepository);
    }

    @Override
    public PushSettingSaver get() {
        return newInstance(provider.get());
    }
}
