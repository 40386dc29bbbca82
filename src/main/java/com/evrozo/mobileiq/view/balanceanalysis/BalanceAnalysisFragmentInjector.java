/*
 * Fills the two package-private collaborator fields of the balance analysis fragment; both must be
 * set before its onCreate, which uses the screen presenter, and before its view is created, which
 * uses the list presenter.
 */
package com.evrozo.mobileiq.view.balanceanalysis;

import com.evrozo.mobileiq.view.balanceanalysis.balanceview.BalanceViewPresenter;

public final class BalanceAnalysisFragmentInjector {
    public static void injectPresenter(BalanceAnalysisFragment balanceAnalysisFragment, BalanceAnalysisPresenter balanceAnalysisPresenter) {
        balanceAnalysisFragment.presenter = balanceAnalysisPresenter;
    }

    public static void injectBalanceView(BalanceAnalysisFragment balanceAnalysisFragment, BalanceViewPresenter balanceViewPresenter) {
        balanceAnalysisFragment.balanceViewPresenter = balanceViewPresenter;
    }
}
