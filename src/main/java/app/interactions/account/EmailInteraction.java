/*
 * Passes an EmailRequest's login type and email to the account manager's editOrder, reached
 * through the TradingApi singleton. A ServiceException is turned into a failure by
 * ErrorHandler.mapError. A success discards the BaseResponse and delivers an empty
 * TaskResultBuilder. The constructor is package-private, so code outside this package has to use
 * EmailInteractionProvider.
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

public class EmailInteraction extends ValueCell<EmailInteraction.EmailRequest, TaskResult.TaskResultBuilder> {

  private final ErrorHandler errorHandler;

  EmailInteraction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  /**
   * getValue() must hold a non-null EmailRequest before execute is called, since its fields are
   * read directly.
   */
  public void execute(TaskCallback<TaskResult.TaskResultBuilder> callback) {
    TradingApi.getInstance()
      .getAccountManager().editOrder(getValue().loginType, getValue().email, new ResultListener<BaseResponse>() {

        @Override
        public void onError(ServiceException exception) {
          callback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
        }

        @Override
        public void onSuccess(BaseResponse baseResponse) {
          // Only the fact of success is reported; nothing from baseResponse is forwarded.
          callback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
        }
      });
  }

  public static class EmailRequest {
    private final LoginType loginType;
    private final String email;

    public EmailRequest(LoginType loginType, String email) {
      this.loginType = loginType;
      this.email = email;
    }
  }
}
