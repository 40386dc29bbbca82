/*
 * Holds the filter state (date range, last query, recipient, menu) and turns it into requests:
 * loadReports sends segment, dates, query, decimal separator and recipient to the report service,
 * and requestExport sends mail type, exchange id and dates to the export use case. Setting either
 * date checks the range and reloads or reports an error. Callbacks update the view only while one
 * is attached, but the request methods expect an attached view. setMenu must come before
 * attaching, since onViewAttached2 reads the menu.
 */
package app.report.filter;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

import java.util.Calendar;
import java.util.Date;

import app.auth.session.BridgeRequestService;
import app.auth.session.ConfigManager;
import app.format.LocaleFormatter;
import app.nav.BasePresenter;
import app.nav.ClientIdentity;
import app.settings.errors.ErrorResponse;
import app.settings.errors.SessionException;
import app.settings.errors.ValidationResponse;
import app.task.ResultException;
import app.task.TaskResult;
import app.trading.codes.MarketSegment;
import app.usecase.AccountStatementInteraction;

public class ReportFilterPresenterImpl extends BasePresenter<ReportFilterView> implements ReportFilterPresenter {

    private BridgeRequestService reportService;
    private AccountStatementInteraction exportService;
    private LocaleFormatter formatter;
    private ConfigManager settings;
    private Date startDate = null;
    private Date endDate = null;
    private ClientIdentity session;
    /**
     * Last query sent; starts empty and is reused when a date change triggers a reload.
     */
    private String query = "";
    private String recipient = "";
    private ActionMenu menu;

    public ReportFilterPresenterImpl(LocaleFormatter formatter, ConfigManager settings,
                                     BridgeRequestService reportService, AccountStatementInteraction exportService, ClientIdentity session) {
        this.formatter = formatter;
        this.settings = settings;
        this.reportService = reportService;
        this.exportService = exportService;
        this.session = session;
    }

    /**
     * Falls back to day.month.year when the configured pattern is null or empty.
     */
    private String formatDate(Date date) {
        String pattern = this.settings.getAppConfig().getK001().getDateFormat();
        if (pattern == null || pattern.equals("")) {
            pattern = "dd.MM.yyyy";
        }
        return formatter.formatDate(date, pattern);
    }

    /**
     * Fills only missing dates: end becomes midnight today and start seven days earlier, with
     * Calendar.add moving the month or year back when the week crosses one. The getTime calls give
     * separate Date objects.
     */
    private void initDefaultDates() {
        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR));
        if (endDate == null) {
            endDate = calendar.getTime();
        }
        if (startDate == null) {
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            startDate = calendar.getTime();
        }
    }

    /**
     * An invalid range reaches the view as a SessionException, shown as the invalid-range message.
     */
    private void loadIfValid() {
        if (isDateRangeValid()) {
            loadReports(this.query);
        } else {
            getView().showError(new SessionException());
        }
    }

    /**
     * Equal dates count as valid; both dates must be non-null.
     */
    private boolean isDateRangeValid() {
        return !startDate.after(endDate);
    }

    /**
     * Success goes to showPermissionError and failure to showError with a ValidationResponse; both
     * are skipped once the view detaches.
     */
    private void onExportResult(TaskResult result) {
        if (getView() != null) {
            getView().hideLoader();
            if (result.isSuccess()) {
                getView().showPermissionError();
            } else {
                getView().showError(new ValidationResponse());
            }
        }
    }


    @Override
    protected void onViewAttached2() {
        updateVisibility();
        if (menu.isDateSelection()) {
            initDefaultDates();
            updateDates();
        }
    }

    @Override
    public void requestExport() {
        getView().showLoader();
        String mail = menu.getMailType();
        String code = menu.getExchangeId();
        // Sends the dates as they stand, which stay null for menus without date selection unless
        // set.
        this.exportService.setValue(new AccountStatementInteraction.Request2(mail, code, null, this.startDate, this.endDate));
        this.exportService.execute(this::onExportResult);
    }

    @Override
    public void setRecipient(String type) {
        recipient = type;
    }

    @Override
    public void loadReports(String query) {
        this.query = query;
        getView().showLoader();

        MarketSegment code = null;
        MarketSegment[] segments = MarketSegment.values();
        // With no matching segment code stays null; with several matches the last one wins.
        for (MarketSegment segment : segments) {
            if (segment.getValue().equals(menu.getExchangeId())) {
                code = segment;
            }
        }

        reportService.requestReports(code, startDate, endDate, query, session.getDecimalSeparator(), recipient, new BridgeRequestService.ReportsCallback() {

            @Override
            public void onError(ResultException error) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(new ErrorResponse());
                }

            }

            @Override
            public void onSuccess(MTXBridgeReports reports) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showReports(reports);
                }
            }
        });
    }

    public void updateVisibility() {
        if (getView() == null) {
            return;
        }

        // This method only shows the footer and header and never hides them.
        if (this.menu.isDateSelection()) {
            getView().showFooter();
        }
        if (this.menu.getMailType() != null) {
            getView().showHeader();
        }
    }


    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public void setStartDate(Date startDate) {
        // Each date setter checks and reloads at once, so changing both dates in turn runs two
        // checks and up to two loads.
        this.startDate = startDate;
        loadIfValid();
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public void setMenu(ActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        loadIfValid();
    }

    @Override
    public void updateDates() {
        if (getView() != null) {
            getView().showStartDate(formatDate(this.startDate));
            getView().showEndDate(formatDate(this.endDate));
        }

    }
}
