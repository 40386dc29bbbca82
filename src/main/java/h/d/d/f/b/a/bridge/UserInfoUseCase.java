/*
 * Calls the bridge's requestUserInfo and hands the UserResult to the callback unchanged, or maps a
 * ServiceException through the error handler. No cell value is read, so nothing needs to be set
 * before fetchUserInfo.
 */
package h.d.d.f.b.a.bridge;

import com.belmenex.bridgemodule.data.models.newuser.UserResult;

import h.d.d.f.b.a.error.ErrorHandler;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class UserInfoUseCase extends ValueCell<TaskResult.TaskResultBuilder, UserResult> {
    private ErrorHandler errorMapper;
    public UserInfoUseCase(ErrorHandler errorMapper) {
        this.errorMapper = errorMapper;
    }

    /**
     * Each path of the listener ends in exactly one callback.onResult call.
     */
    public void fetchUserInfo(TaskCallback<UserResult> callback) {
        TradingApi.getInstance().getTokenManager().requestUserInfo(new ResultListener<UserResult>() {
            @Override
            public void onError(ServiceException exception) {
                callback.onResult(new TaskResult<>(errorMapper.mapError(exception)));
            }

            @Override
            public void onSuccess(UserResult userResult) {
                callback.onResult(new TaskResult<>(userResult));
            }
        });
    }
}
