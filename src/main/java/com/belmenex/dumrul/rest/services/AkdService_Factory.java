/*
 * Dagger factory for AkdService. It holds providers for Retrofit and DumrulManager and, on each
 * get(), pulls the current values from both. It passes them through newInstance to AkdService's
 * package-private constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AkdService_Factory implements Factory<AkdService> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<DumrulManager> dumrulManagerProvider;

    public AkdService_Factory(Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
        this.retrofitProvider = retrofitProvider;
        this.dumrulManagerProvider = dumrulManagerProvider;
    }

    public static AkdService_Factory create(Provider<Retrofit> retrofitProvider,
                                            Provider<DumrulManager> dumrulManagerProvider) {
        return new AkdService_Factory(retrofitProvider, dumrulManagerProvider);
    }

    /**
     * Being in the same package is what lets this factory reach the package-private AkdService
     * constructor.
     */
    public static AkdService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
        return new AkdService(retrofit, dumrulManager);
    }

    /**
     * Each call builds a new AkdService and caches no instance here.
     */
    @Override
    public AkdService get() {
        return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
    }
}
