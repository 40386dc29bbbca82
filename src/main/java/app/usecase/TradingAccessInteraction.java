/*
 * Logs the user out through LogoutApi, choosing the corporate or the pool logout from the login
 * type in the held request. Success delivers an empty TaskResultBuilder. Service errors are mapped
 * by the error handler into a failed result.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;

import app.logging.Logger;
import app.network.api.LogoutApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class TradingAccessInteraction extends ValueCell<TradingAccessInteraction.LoginTypeRequest, TaskResult.TaskResultBuilder> {


    private Logger logger;
    private ErrorHandler errorHandler;

    public TradingAccessInteraction(Logger logger, ErrorHandler errorAdapter) {
        this.logger = logger;
        this.errorHandler = errorAdapter;
    }

    public void execute(final TaskCallback<TaskResult.TaskResultBuilder> callback) {
        // KURUM uses the corporate logout. A null login type throws NullPointerException here.
        if (getValue().loginType.equals(LoginType.KURUM)) {
            LogoutApi.getInstance().logoutCorporate(new ResultListener<Boolean>() {
                @Override
                public void onError(ServiceException exception) {

                    callback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
                }

                @Override
                public void onSuccess(Boolean response) {
                    // The Boolean response is not inspected, so any successful call counts as a
                    // completed logout.
                    callback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
                }
            });
        }

        else if (getValue().loginType.equals(LoginType.HAVUZ)) {
            // HAVUZ uses the pool logout. For any other login type, no call is made and the
            // callback receives nothing.
            LogoutApi.getInstance().logoutPool(new ResultListener<Boolean>() {
                @Override
                public void onError(ServiceException exception) {
                    callback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
                }

                @Override
                public void onSuccess(Boolean response) {
                    callback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
                }
            });
        }
    }


    public static class LoginTypeRequest {
        private LoginType loginType;

        public LoginTypeRequest(LoginType loginType) {
            this.loginType = loginType;
        }
    }
}
