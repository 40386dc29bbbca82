/*
 * Declares what the chart screen offers its presenter: settings, progress and error display,
 * applying config and settings, fitting and scrolling, and XML export; runOnUiThread2 lets
 * background callbacks reach it.
 */
package com.belmenex.mtxcharts.view.chart;

import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.ChartSettings;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartSettings;

import app.nav.View2;

import java.io.IOException;

public interface ChartView extends View2 {

    void showChartSettings(ChartSettings chartSettings);

    void runOnUiThread2(Runnable runnable);

    void showError(Throwable throwable);

    void onSymbolChanging();

    void showProgress();

    void hideProgress();

    void applyApiConfig(NDChartApiConfig apiConfig);

    void applyChartSettings(NDChartSettings chartSettings);

    void fitChartVertically();

    void goToLastBar();

    /**
     * The presenter treats an IOException here the same as a null result and skips saving.
     */
    String writeChartAsXML() throws IOException;

    void onSaveSuccess();

    void onDeleteSuccess();
}
