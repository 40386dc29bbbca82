/*
 * Fetches dividends for the request held in this ValueCell. execute checks the symbol, then picks
 * the dated or undated DividendService call depending on whether both dates are set. Each call
 * gets a listener that turns the REST outcome into a TaskResult for the caller's callback.
 * Validation failures are logged and reported through the same callback rather than thrown.
 */
package app.dividend.interaction;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.dividend.Dividend;
import com.belmenex.dumrul.rest.services.DividendService;

import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DividendInteraction extends ValueCell<DividendRequestData, List<? extends Dividend>> {
    private final Logger logger;
    private final DividendService dividendService;

    private final String interactionName = "GetPrimeDashboardInteraction";

    public static final class DividendException extends ResultException {
        public DividendException(String message) {
            super(message);
        }

        public DividendException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public DividendInteraction(
            Logger logger,
            DividendService dividendService
            ) {

        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(dividendService, "dividendService");
        this.logger = logger;
        this.dividendService = dividendService;
    }


    private void fetchDatedDividends(String symbol, Date startDate, Date endDate, final TaskCallback<List<Dividend>> callback) {
        // The listeners declare List<? extends Dividend>, so the cast through the raw
        // ResponseListener lets them pass as ResponseListener<List<Dividend>>; the conversion is
        // unchecked.
        dividendService.dividendDated(symbol, startDate, endDate,
                (ResponseListener<List<Dividend>>) (ResponseListener) new DividendDatedListener(callback));
    }

    private void fetchUndatedDividends(String symbol, final TaskCallback<List<Dividend>> callback) {
        dividendService.dividendUnDated(symbol,
                (ResponseListener<List<Dividend>>) (ResponseListener) new DividendUndatedListener(callback));
    }

    public void execute(TaskCallback<List<Dividend>> callback) {
        // An absent request, a null symbol and an empty symbol all take this branch and get the
        // same "Symbol null" error; with a null callback the error is only logged.
        if (getValue() == null || getValue().getSymbol() == null || getValue().getSymbol().isEmpty()) {
            logger.logMessage(LogLevel.ERROR, interactionName , "Symbol null");
            if (callback != null) {

                callback.onResult(
                        new TaskResult<>(
                                new DividendInteraction.DividendException(
                                "Symbol null")
                        ));
            }
        } else {
            // Dates are used only as a pair: a request with just a start date or just an end date
            // falls through to the undated call.
            if (getValue().getStartDate() != null && getValue().getEndDate() != null) {

                fetchDatedDividends(getValue().getSymbol(), getValue().getStartDate(), getValue().getEndDate(), callback);
            } else {

                fetchUndatedDividends(getValue().getSymbol(), callback);
            }
        }
    }
}
