/*
 * A Dagger Factory that builds a PriceAlarmRepository from two providers. get asks each provider
 * for its value on every call and hands both to newInstance, so whether the service and language
 * property are shared depends on how those providers are bound.
 */
package app.alarm.repository;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.rest.services.PriceAlarmService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PriceAlarmRepositoryFactory implements Factory<PriceAlarmRepository> {
    private final Provider<PriceAlarmService> priceAlarmServiceProvider;

    private final Provider<SelectedLanguageProperty> languageProvider;

    public PriceAlarmRepositoryFactory(Provider<PriceAlarmService> priceAlarmServiceProvider,
                                       Provider<SelectedLanguageProperty> languageProvider) {
        this.priceAlarmServiceProvider = priceAlarmServiceProvider;
        this.languageProvider = languageProvider;
    }

    /**
     * create only stores the providers; no repository is built until get is called.
     */
    public static PriceAlarmRepositoryFactory create(Provider<PriceAlarmService> priceAlarmServiceProvider,
                                                     Provider<SelectedLanguageProperty> languageProvider) {
        return new PriceAlarmRepositoryFactory(priceAlarmServiceProvider, languageProvider);
    }

    /**
     * This gives code outside the package a way to reach the package-private constructor. get goes
     * through it too, so both paths build the repository the same way.
     */
    public static PriceAlarmRepository newInstance(PriceAlarmService priceAlarmService, SelectedLanguageProperty languageProperty) {
        return new PriceAlarmRepository(priceAlarmService, languageProperty);
    }

    @Override
    public PriceAlarmRepository get() {
        return newInstance(priceAlarmServiceProvider.get(), languageProvider.get());
    }
}
