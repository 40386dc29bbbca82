/*
 * Logs in through the trading API's settings manager with the credentials held as this cell's
 * value, then reports the account description from the response to a callback. On success it
 * passes response.getResult().getDescription() on as a String. On failure it passes the
 * ServiceException through the ErrorHandler, so the caller gets one result of either kind per
 * call.
 */
package app.usecase;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class AccountDescriptionInteraction extends ValueCell<AccountDescriptionInteraction.AccountDescriptionParams, String> {

    private ErrorHandler errorMapper;

    public AccountDescriptionInteraction(ErrorHandler errorMapper) {

        this.errorMapper = errorMapper;
    }

    /**
     * Reads username, password and loginType from getValue() when called, so the parameters must
     * already be set on the cell or the call fails before any request.
     */
    public void fetchDescription(final TaskCallback<String> callback) {

        TradingApi.getInstance().getSettingsManager().login
                (getValue().username, getValue().password, getValue().loginType, new ResultListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {

                        callback.onResult(new TaskResult<>(response.getResult().getDescription()));
                    }

                    @Override
                    public void onError(ServiceException ex) {

                        callback.onResult(new TaskResult(errorMapper.mapError(ex)));
                    }
                });
    }


    /**
     * Holds the login credentials and has no setters. The outer class reads its private fields
     * directly, which Java allows for nested classes.
     */
    public static class AccountDescriptionParams {

        private LoginType loginType;
        private String password;
        private String username;


        public AccountDescriptionParams(String username, String password, LoginType loginType) {

            this.loginType = loginType;
            this.password = password;
            this.username = username;
        }

    }
}
