/*
 * Fetches a PrimeDashboard for the symbol string held in the cell and reports it through a
 * TaskCallback. fetchDashboard checks the symbol first and sends a usable one to
 * PrimeDashboardService. The service listener maps success to a TaskResult with the dashboard, and
 * failure to a GetPrimeDashboardError that keeps the cause. Unlike the account interactions, both
 * failure paths are logged through the injected Logger before the callback runs.
 */
package app.interactions.prime;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeDashboard;
import com.belmenex.dumrul.rest.services.PrimeDashboardService;

import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;

public class GetPrimeDashboardInteraction extends app.task.ValueCell<String, PrimeDashboard> {
    private Logger logger;
    private PrimeDashboardService dashboardService;

    public static class GetPrimeDashboardError extends ResultException {
        public GetPrimeDashboardError(String message) {
            super(message);
        }

        public GetPrimeDashboardError(String message, Throwable ex) {
            super(message, ex);
        }
    }

    public GetPrimeDashboardInteraction(Logger logger, PrimeDashboardService dashboardService) {
        this.logger = logger;
        this.dashboardService = dashboardService;
    }

    public void fetchDashboard(final TaskCallback<PrimeDashboard> callback) {
        // Null and empty symbols both take the else branch, so the service is called only for a
        // non-empty symbol.
        if (getValue() != null && !getValue().isEmpty()) {
            dashboardService.getPrimeDashboard(getValue(), new ResponseListener<PrimeDashboard>() {
                @Override
                public void onSuccess(PrimeDashboard result) {
                    callback.onResult(new TaskResult<>(result));
                }

                @Override
                public void onFail(String message, Throwable ex) {
                    // Logging happens before the callback, so the failure is recorded whatever the
                    // callback then does.
                    logger.logWithThrowable(LogLevel.ERROR, "GetPrimeDashboardInteraction", message, ex);
                    callback.onResult(new TaskResult<>(new GetPrimeDashboardError(message, ex)));
                }
            });
        } else {
            logger.logMessage(LogLevel.ERROR, "GetPrimeDashboardInteraction", "Symbol null");
            // This path has no underlying throwable, so the single-argument error constructor is
            // used.
            callback.onResult(new TaskResult<>(new GetPrimeDashboardError("Symbol null")));
        }
    }
}
