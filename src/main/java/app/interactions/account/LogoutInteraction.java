/*
 * Passes a LogoutRequest's login type to the account manager's getUnreadCount, reached through the
 * TradingApi singleton, and reports the resulting Integer through the TaskCallback. A
 * ServiceException is turned into a failure by ErrorHandler.mapError. The constructor is
 * package-private, so instances come from LogoutInteractionProvider or from code in this package.
 */
package app.interactions.account;

import com.belmenex.bridgemodule.models.LoginType;

import app.bridge.TradingApi;
import h.d.d.f.b.a.error.ErrorHandler;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class LogoutInteraction extends ValueCell<LogoutInteraction.LogoutRequest, Integer> {

  private final ErrorHandler errorHandler;

  LogoutInteraction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  /**
   * The cell must hold a non-null LogoutRequest before execute is called.
   */
  public void execute(TaskCallback<Integer> callback) {
    TradingApi.getInstance()
      .getAccountManager().getUnreadCount(getValue().loginType, new ResultListener<Integer>() {

        @Override
        public void onError(ServiceException exception) {
          callback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
        }

        @Override
        public void onSuccess(Integer integer) {
          // The Integer is forwarded unchanged.
          callback.onResult(new TaskResult<>(integer));
        }
      });
  }

  public static class LogoutRequest {
    private final LoginType loginType;

    public LogoutRequest(LoginType loginType) {
      this.loginType = loginType;
    }
  }
}
