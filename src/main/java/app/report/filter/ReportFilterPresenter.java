/*
 * Contract the filter binder uses to drive report loading, export and the date range; the shown
 * implementation checks the range and reloads whenever a date is set.
 */
package app.report.filter;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import java.util.Date;

import app.nav.Presenter;

public interface ReportFilterPresenter extends Presenter<ReportFilterView> {

    void requestExport();

    void setRecipient(String type);

    void loadReports(String query);

    Date getEndDate();

    void setStartDate(Date date);

    void setMenu(ActionMenu menu);

    void setEndDate(Date date);

    void updateDates();

    Date getStartDate();
}
