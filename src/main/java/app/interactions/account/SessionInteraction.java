/*
 * Passes a SessionRequest's login type and NotificationOperation to the account manager's
 * sendAction, reached through the TradingApi singleton. The BaseResponse is forwarded as the
 * success value. A ServiceException becomes the failure produced by ErrorHandler.mapError. Unlike
 * the other account interactions that take only an ErrorHandler, this constructor is public, so it
 * can be built without its provider.
 */
package app.interactions.account;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.TradingApi;
import h.d.d.f.b.a.error.ErrorHandler;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.NotificationOperation;

public class SessionInteraction extends ValueCell<SessionInteraction.SessionRequest, BaseResponse> {

  private final ErrorHandler errorHandler;

  public SessionInteraction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  /**
   * The cell must hold a non-null SessionRequest before execute is called.
   */
  public void execute(TaskCallback<BaseResponse> callback) {
    TradingApi.getInstance()
      .getAccountManager().sendAction(getValue().loginType, getValue().session, new ResultListener<BaseResponse>() {

        @Override
        public void onError(ServiceException exception) {
          callback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
          // The full BaseResponse is passed on unchanged.
          callback.onResult(new TaskResult<>(baseResponse));
        }
      });
  }

  public static class SessionRequest {
    private final LoginType loginType;
    private final NotificationOperation session;

    public SessionRequest(LoginType loginType, NotificationOperation session) {
      this.loginType = loginType;
      this.session = session;
    }
  }
}
