/*
 * Callbacks the filter presenter uses to push formatted dates, reports, errors, loader state and
 * header and footer visibility to the screen.
 */
package app.report.filter;

import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

import app.nav.View2;

public interface ReportFilterView extends View2 {

    void showStartDate(String format);

    void showHeader();

    void showReports(MTXBridgeReports reports);

    void showError(Exception e);

    void showEndDate(String format);

    void hideLoader();

    void showLoader();

    void showPermissionError();

    void showFooter();
}
