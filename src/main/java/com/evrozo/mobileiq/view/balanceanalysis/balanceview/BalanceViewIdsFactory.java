/*
 * Dagger factory that builds a new set of balance view ids on each get call.
 */
package com.evrozo.mobileiq.view.balanceanalysis.balanceview;

public final class BalanceViewIdsFactory implements dagger.internal.Factory<BalanceViewIds> {
    public static BalanceViewIds create() {
        return new BalanceViewIds();
    }

    @Override
    public BalanceViewIds get() {
        return create();
    }
}
