/*
 * Dagger factory for the balance screen presenter; each get call returns a new instance, not a
 * shared one.
 */
package com.evrozo.mobileiq.view.balanceanalysis;

public final class BalanceAnalysisPresenterFactory implements dagger.internal.Factory<BalanceAnalysisPresenterImpl> {
    public static BalanceAnalysisPresenterImpl create() {
        return new BalanceAnalysisPresenterImpl();
    }

    @Override
    public BalanceAnalysisPresenterImpl get() {
        return create();
    }
}
