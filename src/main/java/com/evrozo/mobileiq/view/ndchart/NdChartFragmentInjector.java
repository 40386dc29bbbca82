/*
 * Sets the two package-private fields that NdChartFragment reads in onFragmentViewCreated and its
 * lifecycle methods, so both must be injected before those run.
 */
package com.evrozo.mobileiq.view.ndchart;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;

public final class NdChartFragmentInjector {

    public static void injectChartPresenter(NdChartFragment fragment, NdChartPresenterImpl o) {
        fragment.chartPresenter = o;
    }

    public static void injectThemeProperty(NdChartFragment fragment, ThemeProperty o) {
        fragment.themeProperty = o;
    }
}
