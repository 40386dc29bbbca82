/*
 * Hooks the report adapter calls to read the column count and to report window, total-column and
 * row-selection changes.
 */
package bridge.report.ui;

import com.belmenex.bridgemodule.data.models.report.MTXBridgeReportItem;

import java.util.ArrayList;

public interface ReportCallback {

    int getColumnCount();

    void onWindowChanged(ArrayList<String> columns);

    void onItemSelected(MTXBridgeReportItem item);

    void onTotalColumnsChanged(int totalCount);


}
