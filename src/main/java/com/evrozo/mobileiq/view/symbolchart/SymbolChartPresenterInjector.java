/*
 * Assigns the fragment's presenter field, which onFragmentViewCreated reads, so this must run
 * before that method.
 */
package com.evrozo.mobileiq.view.symbolchart;

public final class SymbolChartPresenterInjector {

    public static void injectPresenter(SymbolChartFragment fragment, SymbolChartPresenter presenter) {
        fragment.presenter = presenter;
    }

}
