package com.evrozo.mobileiq.view.balanceanalysis;

/**
 * Creates a new presenter on every call, with nothing cached.
 */
public final class BalanceAnalysisPresenterFactory implements i.c.e_2<BalanceAnalysisPresenterImpl> {
    public static BalanceAnalysisPresenterImpl create() {
        return new BalanceAnalysisPresenterImpl();
    }
}
