/*
 * Asks the trading API to refresh the session for one account, market, symbol and date range, and
 * reports the outcome through a task callback. The parameters come from the Request2 held in the
 * cell, so a request must be set before execute is called. Service errors go through the error
 * handler and become a failed TaskResult. A successful call yields an empty TaskResultBuilder as
 * the result.
 */
package app.usecase;

import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

import java.util.Date;

public class AccountStatementInteraction extends ValueCell<AccountStatementInteraction.Request2, TaskResult.TaskResultBuilder> {

    private ErrorHandler errorHandler;

    public AccountStatementInteraction(ErrorHandler errorAdapter) {
        this.errorHandler = errorAdapter;
    }

    public void execute(final TaskCallback<TaskResult.TaskResultBuilder> callback) {
        // All five request fields are read when execute runs, before the call is made. A null cell
        // value would throw NullPointerException here.
        TradingApi.getInstance().refreshSession(getValue().getAccountId(), getValue().getMarket(), getValue().getSymbol(), getValue().getStartDate(), getValue().getEndDate(), new ResultListener<Boolean>() {
            @Override
            public void onError(ServiceException exception) {
                ResultException errorResult = errorHandler.mapError(exception);
                callback.onResult(new TaskResult<>(errorResult));
            }

            @Override
            public void onSuccess(Boolean response) {
                // Only a true response produces a result. A false one delivers nothing to the
                // callback.
                if (response) {
                    callback.onResult(new TaskResult<>(new TaskResult.TaskResultBuilder()));
                }
            }
        });
    }

    public static class Request2 {
        private String accountId;
        private String market;
        private String symbol;
        private Date startDate;
        private Date endDate;

        public Request2(String accountId, String market, String symbol, Date startDate, Date endDate) {
            this.accountId = accountId;
            this.market = market;
            this.symbol = symbol;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public String getMarket() {
            return market;
        }

        public String getAccountId() {
            return accountId;
        }

        public Date getStartDate() {
            return startDate;
        }

        public String getSymbol() {
            return symbol;
        }
    }
}
