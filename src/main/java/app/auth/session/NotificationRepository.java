/*
 * Turns notification and account calls into requests for injected interaction objects and reports
 * each outcome through a small per-operation callback interface. A public method builds a request,
 * stores it on its interaction with setValue and then starts it with execute or run, so setValue
 * must come first; the lambda later maps the TaskResult onto the caller's callback. Requests for
 * the report, bulk, group, message, feedback, settings and details calls start with a notification
 * code read from ConfigManager. Successful read, delete, clear and details outcomes also post a
 * NotificationResultEvent on the default EventBus before the callback runs, giving other
 * components one shared count signal.
 */
package app.auth.session;

import app.interactions.account.AddressInteraction;
import app.interactions.account.ContactInteraction;
import app.interactions.account.CustomerInfoInteraction;
import app.interactions.account.DeviceInteraction;
import app.interactions.account.EmailInteraction;
import app.interactions.account.LogoutInteraction;
import app.interactions.account.NotificationInteraction;
import app.interactions.account.PasswordInteraction;
import app.interactions.account.RegisterPushTokenInteraction;
import app.interactions.account.RemoveFromWatchlistInteraction;
import app.interactions.account.SessionInteraction;
import app.interactions.account.UpdateWatchlistInteraction;
import app.response.CountResponse;
import app.response.KeyValueBatchResponse;
import app.response.KeyValueItem;
import app.response.KeyValueListResponse;
import app.response.KeyValueSetResponse;
import app.response.NotificationListResponse;
import app.response.RecordFlagResponse;
import app.response.RecordResponse;
import app.task.ResultException;
import app.task.TaskResult;
import app.trading.codes.NotificationOperation;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Each public method stores a request on one interaction and then executes it. The result is
 * turned into exactly one onSuccess or onError call. sessionInteraction serves both readNotification and
 * deleteNotification, told apart only by the NotificationOperation in the request.
 */
public class NotificationRepository {
    private final RegisterPushTokenInteraction registerPushTokenInteraction;

    private final CustomerInfoInteraction customerInfoInteraction;

    private final DeviceInteraction deviceInteraction;

    private final UpdateWatchlistInteraction updateWatchlistInteraction;

    private final AddressInteraction addressInteraction;

    private final NotificationInteraction notificationInteraction;

    private final ContactInteraction contactInteraction;

    private final LogoutInteraction logoutInteraction;

    private final PasswordInteraction passwordInteraction;

    private final RemoveFromWatchlistInteraction removeFromWatchlistInteraction;

    private final EmailInteraction emailInteraction;

    private final SessionInteraction sessionInteraction;

    /**
     * Read only by getNotificationCode, which looks the config up again on every request, so a
     * changed config applies from the next call on.
     */
    private final ConfigManager configManager;

    /**
     * Stores all thirteen collaborators as given, with no null checks; a null interaction fails
     * only when a method that uses it first calls setValue.
     * NotificationRepositoryProvider.newInstance passes the arguments in this order.
     */
    public NotificationRepository(SessionInteraction sessionInteraction, NotificationInteraction notificationInteraction, EmailInteraction emailInteraction, PasswordInteraction passwordInteraction, LogoutInteraction logoutInteraction, RegisterPushTokenInteraction registerPushTokenInteraction, CustomerInfoInteraction customerInfoInteraction, AddressInteraction addressInteraction, UpdateWatchlistInteraction updateWatchlistInteraction, ContactInteraction contactInteraction, RemoveFromWatchlistInteraction removeFromWatchlistInteraction, DeviceInteraction deviceInteraction, ConfigManager configManager) {
        this.configManager = configManager;
        this.registerPushTokenInteraction = registerPushTokenInteraction;
        this.customerInfoInteraction = customerInfoInteraction;
        this.deviceInteraction = deviceInteraction;
        this.updateWatchlistInteraction = updateWatchlistInteraction;
        this.addressInteraction = addressInteraction;
        this.notificationInteraction = notificationInteraction;
        this.contactInteraction = contactInteraction;
        this.logoutInteraction = logoutInteraction;
        this.passwordInteraction = passwordInteraction;
        this.removeFromWatchlistInteraction = removeFromWatchlistInteraction;
        this.emailInteraction = emailInteraction;
        this.sessionInteraction = sessionInteraction;
    }

    /**
     * Walks appConfig, then K002, then its notification value, and falls back to an empty string
     * as soon as any link is null, so request builders never receive null. For example, a config
     * whose getK002() returns null yields an empty code rather than an exception.
     */
    private String getNotificationCode() {
        return (configManager.getAppConfig() != null && configManager.getAppConfig().getK002() != null && configManager.getAppConfig().getK002().getNotification() != null) ? configManager.getAppConfig().getK002().getNotification() : "";
    }

    /**
     * On success posts an event with code 0 before reporting true, so listeners see the reset
     * first; on failure posts nothing and forwards the error unchanged.
     */
    private void handleReadResult(BooleanCallback callback, TaskResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new NotificationResultEvent(0));
            callback.onSuccess(true);
        } else {
            callback.onError(result.getError());
        }
    }

    /**
     * Expects the success value to be a CountResponse; its number becomes the event code, so a
     * response with number 5 posts an event with code 5 and then hands the same response to the
     * callback. Any other value type would fail the cast.
     */
    private void handleDetailsResult(DataCallback callback, TaskResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new NotificationResultEvent(((CountResponse) result.getValue()).getNumber()));
            callback.onSuccess((CountResponse) result.getValue());
        } else {
            callback.onError(result.getError());
        }
    }

    /**
     * Handles a result exactly as handleReadResult does: an event with code 0 and then true on
     * success, the error alone on failure.
     */
    private void handleDeleteResult(BooleanCallback callback, TaskResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new NotificationResultEvent(0));
            callback.onSuccess(true);
        } else {
            callback.onError(result.getError());
        }
    }

    /**
     * The callback may be null, as clearAllNotifications passes it; the event is still posted on
     * success, and a failure is then dropped. The value is cast to Integer and unboxed for both
     * the event and onSuccess, so it must be non-null.
     */
    private void handleClearResult(IntCallback callback, TaskResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new NotificationResultEvent((Integer) result.getValue()));
            if (callback != null)
                callback.onSuccess((Integer) result.getValue());
        } else if (callback != null) {
            callback.onError(result.getError());
        }
    }

    /**
     * On success reports back the deviceId it was given, not anything from the result value, so
     * callers can tell which device the call concerned.
     */
    public void markRead(LoginType loginType, String deviceId, final StringCallback callback) {
        this.emailInteraction.setValue(new EmailInteraction.EmailRequest(loginType, deviceId));
        this.emailInteraction.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(deviceId);
            } else {
                callback.onError(result.getError());
            }
        });
    }

    /**
     * The notification code goes first, followed by the caller's arguments in the order the params
     * constructor takes them; the result value is handed to the callback without checks.
     */
    public void sendReport(String orderId, String customerId, int reportId, String endDate, String recordOffset, final TradeCallback callback) {
        RegisterPushTokenInteraction.RegisterPushTokenParams params = new RegisterPushTokenInteraction.RegisterPushTokenParams(getNotificationCode(), orderId, customerId, reportId, endDate, recordOffset);
        this.registerPushTokenInteraction.setValue(params);
        this.registerPushTokenInteraction.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    /**
     * Both lists go into the params as given; neither sortDirection nor encoding is checked here.
     */
    public void sendBulkMessage(String sessionId, String customerId, String userId, List<String> segments, String sortDirection, int encoding, List<KeyValueItem> filters, final ListCallback callback) {
        UpdateWatchlistInteraction.UpdateWatchlistParams params = new UpdateWatchlistInteraction.UpdateWatchlistParams(getNotificationCode(), sessionId, customerId, userId, segments, sortDirection, encoding, filters);
        this.updateWatchlistInteraction.setValue(params);
        this.updateWatchlistInteraction.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    public void sendGroupMessage(String startDate, String list, List<KeyValueItem> skr, final SummaryCallback callback) {
        RemoveFromWatchlistInteraction.RemoveFromWatchlistParams params = new RemoveFromWatchlistInteraction.RemoveFromWatchlistParams(getNotificationCode(), startDate, list, skr);
        this.removeFromWatchlistInteraction.setValue(params);
        this.removeFromWatchlistInteraction.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    /**
     * Fire-and-forget form of clearNotifications: a success still posts the count event, but
     * errors reach no one.
     */
    public void clearAllNotifications(LoginType loginType) {
        clearNotifications(loginType, null);
    }

    /**
     * The LogoutRequest carries only the login type; the Integer result becomes both the event
     * code and the callback value.
     */
    public void clearNotifications(LoginType loginType, final IntCallback callback) {
        this.logoutInteraction.setValue(new LogoutInteraction.LogoutRequest(loginType));
        this.logoutInteraction.execute(result -> handleClearResult(callback, result));
    }

    /**
     * Uses the same sessionInteraction as readNotification, differing only by the DELETE
     * operation; whichever method calls setValue last replaces the request stored there.
     */
    public void deleteNotification(LoginType loginType, final BooleanCallback callback) {
        this.sessionInteraction.setValue(new SessionInteraction.SessionRequest(loginType, NotificationOperation.DELETE));
        this.sessionInteraction.execute(result -> handleDeleteResult(callback, result));
    }

    /**
     * Like markRead, echoes the caller's notificationId on success instead of reading the result.
     */
    public void markDeleted(LoginType loginType, String notificationId, final StringCallback callback) {
        this.passwordInteraction.setValue(new PasswordInteraction.PasswordRequest(loginType, notificationId));
        this.passwordInteraction.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(notificationId);
            } else {
                callback.onError(result.getError());
            }
        });
    }

    /**
     * Starts the interaction with run instead of execute, as do sendFeedback, updateSettings and
     * fetchDetails; every other public method here uses execute.
     */
    public void sendMessage(String notificationMessage, String recaptcha, final ResponseCallback callback) {
        CustomerInfoInteraction.CustomerInfoRequest reportParams = new CustomerInfoInteraction.CustomerInfoRequest(getNotificationCode(), notificationMessage, recaptcha);
        this.customerInfoInteraction.setValue(reportParams);
        this.customerInfoInteraction.run(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    /**
     * Sends the login type and the given item without a notification code; the result reaches the
     * callback as a NotificationListResponseItem.
     */
    public void fetchNotifications(LoginType loginType, NotificationItem item, final NotificationListCallback callback) {
        this.notificationInteraction.setValue(new NotificationInteraction.NotificationRequest(loginType, item));
        this.notificationInteraction.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    public void sendFeedback(String companyName, String startDate, final ObjectCallback callback) {
        ContactInteraction.ContactRequest contactParams = new ContactInteraction.ContactRequest(getNotificationCode(), companyName, startDate);
        this.contactInteraction.setValue(contactParams);
        this.contactInteraction.run(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    /**
     * The success value delivered through this CountCallback is a NotificationListResponse, built
     * from the notification code, zip code, input and email.
     */
    public void updateSettings(String zipCode, String userInput, String email, final CountCallback callback) {
        AddressInteraction.AddressRequest settingsParams = new AddressInteraction.AddressRequest(getNotificationCode(), zipCode, userInput, email);
        this.addressInteraction.setValue(settingsParams);
        this.addressInteraction.run(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getValue());
            } else {
                callback.onError(result.getError());
            }
        });
    }

    /**
     * The only run-based call whose outcome also posts a NotificationResultEvent, through
     * handleDetailsResult.
     */
    public void fetchDetails(String eventId, String retryCount, final DataCallback callback) {
        DeviceInteraction.DeviceRequest logDetailParams = new DeviceInteraction.DeviceRequest(getNotificationCode(), eventId, retryCount);
        this.deviceInteraction.setValue(logDetailParams);
        this.deviceInteraction.run(result -> handleDetailsResult(callback, result));
    }

    /**
     * Uses the READ operation on the shared sessionInteraction; on success listeners receive code
     * 0 and the caller true.
     */
    public void readNotification(LoginType loginType, final BooleanCallback callback) {
        this.sessionInteraction.setValue(new SessionInteraction.SessionRequest(loginType, NotificationOperation.READ));
        this.sessionInteraction.execute(result -> handleReadResult(callback, result));
    }

    /**
     * Receives the same CountResponse whose number was just posted as the event code.
     */
    public interface DataCallback {
        void onSuccess(CountResponse response);

        void onError(ResultException error);
    }

    public interface TradeCallback {
        void onSuccess(RecordResponse response);

        void onError(ResultException error);
    }

    public interface ListCallback {
        void onSuccess(RecordFlagResponse response);

        void onError(ResultException error);
    }

    public interface CountCallback {
        void onSuccess(NotificationListResponse response);

        void onError(ResultException error);
    }

    public interface NotificationListCallback {
        void onSuccess(NotificationListResponseItem response);

        void onError(ResultException error);
    }

    public interface ObjectCallback {
        void onSuccess(KeyValueBatchResponse response);

        void onError(ResultException error);
    }

    public interface SummaryCallback {
        void onSuccess(KeyValueSetResponse response);

        void onError(ResultException error);
    }

    public interface ResponseCallback {
        void onSuccess(KeyValueListResponse response);

        void onError(ResultException error);
    }

    /**
     * Used by markRead and markDeleted, which pass back the id they were called with.
     */
    public interface StringCallback {
        void onSuccess(String value);

        void onError(ResultException error);
    }

    /**
     * May be null when passed to clearNotifications; handleClearResult checks before each call.
     */
    public interface IntCallback {
        void onSuccess(int value);

        void onError(ResultException error);
    }

    /**
     * From this class onSuccess is only ever called with true; failures go through onError.
     */
    public interface BooleanCallback {
        void onSuccess(boolean value);

        void onError(ResultException error);
    }

    /**
     * An inner, non-static class, so each event is created through a repository instance and keeps
     * a reference to it. Its code is 0 after read or delete, the response number after
     * fetchDetails and the returned value after a clear.
     */
    public class NotificationResultEvent {
        private final int code;

        public NotificationResultEvent(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
