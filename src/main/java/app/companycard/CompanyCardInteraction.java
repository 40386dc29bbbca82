/*
 * Fetches a company card for the symbol stored in this ValueCell and hands the outcome to a
 * TaskCallback as a TaskResult. execute checks the stored value first: a null or empty symbol is
 * logged and becomes an InteractionException result, and the service is not called. Otherwise the
 * request goes to CompanyCardService, and the nested CompanyCardCallback turns the service's
 * success and failure callbacks into TaskResult values. A null callback is accepted on every path,
 * and the result is then simply not delivered.
 */
package app.companycard;

import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;
import com.belmenex.dumrul.rest.services.CompanyCardService;
import com.belmenex.dumrul.rest.listener.ResponseListener;

import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public final class CompanyCardInteraction extends ValueCell<String, CompanyCardResponseItem> {
    private final Logger logger;
    private final CompanyCardService companyCardService;
    /**
     * Tag passed to the logger with messages from this interaction.
     */
    private final String interactionName;

    public CompanyCardInteraction(Logger logger, CompanyCardService companyCardService) {
        this.logger = logger;
        this.companyCardService = companyCardService;
        interactionName = "GetCompanyCardInteraction";
    }

    private void fetchCompanyCards(String symbol, TaskCallback<CompanyCardResponseItem> callback) {
        companyCardService.getCompanyCards(symbol, new CompanyCardCallback(callback));
    }

    public void execute(TaskCallback<CompanyCardResponseItem> callback) {
        CharSequence symbol = getValue();
        // An empty symbol is handled the same as null, so neither one reaches the service.
        if (symbol == null || symbol.length() == 0) {
            logger.logMessage(LogLevel.ERROR, interactionName, "Symbol null");
            if (callback != null) {
                InteractionException exception = new InteractionException("Symbol null");
                TaskResult<CompanyCardResponseItem> taskResult = new TaskResult<>(exception);
                callback.onResult(taskResult);
            }
        } else {
            fetchCompanyCards(getValue().toString(), callback);
        }
    }

    /**
     * Bridges the service's ResponseListener to a TaskCallback, so a success carries the item and
     * a failure carries an exception inside the same result type.
     */
    public static final class CompanyCardCallback implements ResponseListener<CompanyCardResponseItem> {
        final TaskCallback callback;

        CompanyCardCallback(TaskCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(CompanyCardResponseItem companyCardItem) {
            if (callback != null) {
                TaskResult<CompanyCardResponseItem> result = new TaskResult<>(companyCardItem);
                callback.onResult(result);
            }
        }

        /**
         * Keeps both the service's message and its cause, so the caller receives the failure as an
         * exception result and nothing is thrown.
         */
        @Override
        public void onFail(String message, Throwable cause) {
            if (callback != null) {
                InteractionException exception = new InteractionException(message, cause);
                TaskResult<CompanyCardResponseItem> taskResult = new TaskResult<>(exception);
                callback.onResult(taskResult);
            }
        }
    }

    public static final class InteractionException extends ResultException {
        public InteractionException(String message) {
            super(message);
        }

        public InteractionException(String message, Throwable exception) {
            super(message, exception);
        }
    }
}
