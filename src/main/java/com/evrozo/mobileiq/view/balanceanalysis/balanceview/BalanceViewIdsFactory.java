package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

/**
 * Creates a new BalanceViewIds on every call, with nothing cached.
 */
public final class BalanceViewIdsFactory implements i.c.e_2<BalanceViewIds> {
    public static BalanceViewIds create() {
        return new BalanceViewIds();
    }
}
