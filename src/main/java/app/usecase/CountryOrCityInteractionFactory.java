/*
 * Dagger Factory that builds CountryOrCityInteraction instances from a Provider of ErrorHandler.
 */
package app.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import h.d.d.f.b.a.error.ErrorHandler;

public final class CountryOrCityInteractionFactory implements Factory<CountryOrCityInteraction> {

    private final Provider<ErrorHandler> errorMapperProvider;

    public CountryOrCityInteractionFactory(Provider<ErrorHandler> errorMapperProvider) {

        this.errorMapperProvider = errorMapperProvider;
    }

    public static CountryOrCityInteractionFactory create(Provider<ErrorHandler> errorMapperProvider) {

        return new CountryOrCityInteractionFactory(errorMapperProvider);
    }

    public static CountryOrCityInteraction newInstance(ErrorHandler errorMapper) {

        return new CountryOrCityInteraction(errorMapper);
    }

    /**
     * Gets an ErrorHandler from the provider on each call and builds a new interaction with it.
     */
    @Override
    public CountryOrCityInteraction get() {

        return newInstance(this.errorMapperProvider.get());
    }
}
