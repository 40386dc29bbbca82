/*
 * Passes a NotificationRequest's login type and NotificationItem to the account manager's
 * getNotifications, reached through the TradingApi singleton. The resulting
 * NotificationListResponseItem is forwarded through the TaskCallback. A ServiceException is
 * converted by ErrorHandler.mapError into the failure result. The constructor is package-private,
 * so outside code obtains instances through NotificationInteractionProvider.
 */
package app.interactions.account;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import app.bridge.TradingApi;
import h.d.d.f.b.a.error.ErrorHandler;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

public class NotificationInteraction extends ValueCell<NotificationInteraction.NotificationRequest, NotificationListResponseItem> {

  private final ErrorHandler errorHandler;

  NotificationInteraction(ErrorHandler errorHandler) {
    this.errorHandler = errorHandler;
  }

  /**
   * Both request fields are read directly from getValue(), so it must return a non-null
   * NotificationRequest. The NotificationItem itself is forwarded as given.
   */
  public void execute(TaskCallback<NotificationListResponseItem> callback) {
    TradingApi.getInstance()
      .getAccountManager().getNotifications(getValue().loginType, getValue().notificationItem,new ResultListener<NotificationListResponseItem>() {

        @Override
        public void onError(ServiceException exception) {
          callback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
        }

        @Override
        public void onSuccess(NotificationListResponseItem notificationItem) {
          // The response item is passed on unchanged.
          callback.onResult(new TaskResult<>(notificationItem));
        }
      });
  }

  public static class NotificationRequest {
    private final LoginType loginType;
    private final NotificationItem notificationItem;

    /**
     * Stores the login type and item as given; no validation is done here.
     */
    public NotificationRequest(LoginType loginType, NotificationItem notificationItem) {
      this.loginType = loginType;
      this.notificationItem = notificationItem;
    }
  }
}
