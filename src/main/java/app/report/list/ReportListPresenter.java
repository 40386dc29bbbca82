/*
 * Contract for loading one history report by exchange, code category and cache type into a
 * ReportListView.
 */
package app.report.list;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;

import app.nav.Presenter;
import app.trading.codes.CodeCategory;

public interface ReportListPresenter extends Presenter<ReportListView> {

    void loadReport(String exchange, CodeCategory category, CacheType type);

}
