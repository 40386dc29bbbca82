/*
 * Fetches balance parameters for the account id held in the cell's Params and hands either the
 * result or a mapped error to the callback. Unlike the two balance request use cases, failures go
 * through ErrorHandler, which also logs them.
 */
package h.d.d.f.b.a.balance;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.services.BalanceService;

import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class BalanceParametersUseCase extends ValueCell<BalanceParametersUseCase.Params, BalanceParameters> {

    private BalanceService balanceService;
    private ErrorHandler errorHandler;

    public BalanceParametersUseCase(BalanceService balanceService, ErrorHandler errorHandler) {
        this.balanceService = balanceService;
        this.errorHandler = errorHandler;
    }

    public static class Params {
        private String accountId;

        public Params(String accountId) {
            this.accountId = accountId;
        }
    }

    public void fetchParameters(TaskCallback<BalanceParameters> callback) {

        // Params must be set before fetchParameters is called, because the account id is read
        // through getValue() at call time.
        balanceService.getBalanceParameters(getValue().accountId, new ResponseListener<BalanceParameters>() {
            @Override
            public void onSuccess(BalanceParameters data) {
                callback.onResult(new TaskResult<>(data));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                // Only the throwable is carried into an anonymous ServiceException subclass for
                // mapError, and the service's message string is not passed on.
                callback.onResult(new TaskResult<>(errorHandler.mapError( new ServiceException(throwable) {})));
            }
        });
    }
}
