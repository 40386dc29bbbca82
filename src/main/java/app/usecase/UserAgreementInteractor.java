/*
 * Fetches the user agreement text. run passes the request from getValue() to the
 * UserAgreementPipeline, and the CallResult it returns is converted into a TaskResult for the
 * callback.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetUserAgreementRequest;

import app.cache.interactor.UserAgreementPipeline;
import net.soltevik.CallResult;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class UserAgreementInteractor extends ValueCell<GetUserAgreementRequest, String> {
    private UserAgreementPipeline userAgreementClient;
    private ErrorHandler errorMapper;

    public UserAgreementInteractor(UserAgreementPipeline client, ErrorHandler mapper) {
        this.userAgreementClient = client;
        this.errorMapper = mapper;
    }

    private void onAgreementResult(final TaskCallback<String> callback, CallResult<String> result) {
        if (result.isSuccess()) {
            callback.onResult(new TaskResult<>(result.getValue()));
        } else {
            // Every failure is reported as a new UserAgreementRequest mapped by the ErrorHandler,
            // so the details of the original failure are not passed on.
            callback.onResult(new TaskResult<>(errorMapper.mapError(new UserAgreementRequest())));
        }
    }

    public void run(final TaskCallback<String> callback) {
        this.userAgreementClient.execute(this.getValue(), result -> onAgreementResult(callback, result));
    }

    /**
     * Empty ResultException subclass, used here only as the failure value in onAgreementResult.
     */
    public static class UserAgreementRequest extends ResultException {
    }
}
