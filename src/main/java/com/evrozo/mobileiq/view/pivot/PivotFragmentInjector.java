/*
 * Puts the given presenter into PivotAnalysisFragment's package-private injected field.
 */
package com.evrozo.mobileiq.view.pivot;

public final class PivotFragmentInjector {
    public static void injectPresenter(PivotAnalysisFragment fragment, PivotAnalysisPresenter presenter) {
        fragment.presenter = presenter;
    }
}
