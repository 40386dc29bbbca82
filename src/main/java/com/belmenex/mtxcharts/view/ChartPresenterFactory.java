/*
 * Dagger-style factory that builds a new ChartPresenterImpl on every get call. The DumrulManager
 * is taken from the provider at that moment, not at construction. newInstance lets callers build
 * one directly with a manager they already hold.
 */
package com.belmenex.mtxcharts.view;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChartPresenterFactory implements Factory<ChartPresenterImpl> {
    private final Provider<DumrulManager> dumrulManagerProvider;

    public ChartPresenterFactory(Provider<DumrulManager> dumrulManagerProvider) {
        this.dumrulManagerProvider = dumrulManagerProvider;
    }

    public static ChartPresenterFactory create(Provider<DumrulManager> dumrulManagerProvider) {
        return new ChartPresenterFactory(dumrulManagerProvider);
    }

    public static ChartPresenterImpl newInstance(DumrulManager dumrulManager) {
        return new ChartPresenterImpl(dumrulManager);
    }

    @Override
    public ChartPresenterImpl get() {
        return newInstance(dumrulManagerProvider.get());
    }
}
