/*
 * Passes a PasswordRequest's login type and password to the account manager's cancelOrder, reached
 * through the TradingApi singleton. A ServiceException becomes the failure produced by
 * ErrorHandler.mapError. A success discards the BaseResponse and delivers an empty
 * TaskResultBuilder. The constructor is package-private, so instances come through
 * PasswordInteractionProvider or same-package code.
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

public class PasswordInteraction extends ValueCell<PasswordInteraction.PasswordRequest, TaskResult.TaskResultBuilder> {

  private final ErrorHandler errorHandler;

  PasswordInteraction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  /**
   * getValue() must return a non-null PasswordRequest when execute is called.
   */
  public void execute(TaskCallback<TaskResult.TaskResultBuilder> callback) {
    TradingApi.getInstance()
      .getAccountManager().cancelOrder(getValue().loginType, getValue().password, new ResultListener<BaseResponse>() {

        @Override
        public void onError(ServiceException exception) {
          callback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
          // Success carries no data; only completion is signalled.
          callback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
        }
      });
  }

  public static class PasswordRequest {
    private final LoginType loginType;
    private final String password;

    public PasswordRequest(LoginType loginType, String password) {
      this.loginType = loginType;
      this.password = password;
    }
  }
}
