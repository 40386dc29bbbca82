/*
 * Fetches reports from the trading API for one market segment, date range, report type, report
 * code and language. It hands the reports, or a mapped error, to a task callback. The parameters
 * come from the ReportsRequest held in the cell and are read field by field when execute runs.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

import app.bridge.TradingApi;
import app.logging.Logger;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.MarketSegment;
import h.d.d.f.b.a.error.ErrorHandler;

import java.util.Date;

public class ReportsInteraction extends ValueCell<ReportsInteraction.ReportsRequest, MTXBridgeReports> {

    private Logger logger;
    private ErrorHandler errorHandler;

    public ReportsInteraction(Logger logger, ErrorHandler errorAdapter) {
        this.logger = logger;
        this.errorHandler = errorAdapter;
    }

    public void execute(final TaskCallback<MTXBridgeReports> callback) {
        // The market segment is sent in its getValue() form, not as the enum itself. A null
        // exchange throws NullPointerException before any call is made.
        TradingApi.getInstance().getReports(getValue().exchange.getValue(),
                getValue().startDate, getValue().endDate,
                getValue().reportType, getValue().reportCode,
                getValue().language, new ResultListener<MTXBridgeReports>() {
                    @Override
                    public void onError(ServiceException exception) {
                        // The error handler turns the service exception into a failed result.
                        callback.onResult(new TaskResult<MTXBridgeReports>(errorHandler.mapError(exception)));
                    }

                    @Override
                    public void onSuccess(MTXBridgeReports response) {
                        callback.onResult(new TaskResult<>(response));
                    }
                });
    }

    /**
     * Plain holder for the report query. Its fields are private but are read directly by the
     * enclosing class.
     */
    public static class ReportsRequest {
        private MarketSegment exchange;
        private Date startDate;
        private Date endDate;
        private String reportType;
        private String reportCode;
        private String language;

        public ReportsRequest(MarketSegment exchange, Date startDate, Date endDate, String reportType, String reportCode, String language) {
            this.exchange = exchange;
            this.startDate = startDate;
            this.endDate = endDate;
            this.reportType = reportType;
            this.reportCode = reportCode;
            this.language = language;
        }
    }
}
