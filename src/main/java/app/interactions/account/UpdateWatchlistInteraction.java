/*
 * Sends a notification setup request to the content service and reports the result through a
 * TaskCallback. The request is built from UpdateWatchlistParams plus the DumrulManager token and
 * the ClientIdentity client id. Callers set the params on the cell, call execute, and later
 * receive a TaskResult holding either the RecordFlagResponse or an UpdateWatchlistError with the
 * service message. The flow follows the other account interactions, but this request also carries
 * a market string, a symbol list, a category key, an integer priority and a list of key-value
 * items.
 */
package app.interactions.account;

import app.content.service.ContentService2;
import app.nav.ClientIdentity;
import app.request2.AuthorizedRequest;
import app.response.KeyValueItem;
import app.response.RecordFlagResponse;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;

import com.belmenex.dumrul.DumrulManager;

import java.util.List;

public class UpdateWatchlistInteraction extends app.task.ValueCell<UpdateWatchlistInteraction.UpdateWatchlistParams,
        RecordFlagResponse> {
    private final DumrulManager dumrulManager;
    private final ContentService2 service;
    private final ClientIdentity deviceInfo;

    public UpdateWatchlistInteraction(ContentService2 service, DumrulManager dumrulManager, ClientIdentity deviceInfo) {
        this.service = service;
        this.dumrulManager = dumrulManager;
        this.deviceInfo = deviceInfo;
    }

    /**
     * The params must be set before this runs, since getValue() is dereferenced repeatedly without
     * a null check.
     */
    public void execute(final TaskCallback<RecordFlagResponse> callback) {
        AuthorizedRequest request = new AuthorizedRequest();
        request.setAuthorizationToken("jwt "+ dumrulManager.getToken());
        request.setDeviceId(deviceInfo.getClientId());
        request.setOperatingSystem("android");
        request.setPackageName(getValue().deviceId);
        request.setPackageVersion(getValue().deviceModel);
        // Both message fields are filled: market goes in as the single id and symbols as the list.
        request.setMessageId(getValue().market);
        request.setMessageIds(getValue().symbols);
        request.setMessageCategoryKey(getValue().alarmType);
        // Because priority is a primitive int, it cannot be null and is always sent, even when it
        // is 0.
        request.setStatus(getValue().priority);
        request.setItems(getValue().alarms);
        // userId is passed as the service's separate first argument rather than inside the
        // request.
        service.setNotification(getValue().userId, request, new ContentService2.SetNotificationListener() {
            @Override
            public void onSuccess(RecordFlagResponse response) {
                callback.onResult(new TaskResult<>(response));
            }

            @Override
            public void onError(String message) {
                callback.onResult(new TaskResult<>(new UpdateWatchlistError(message)));
            }
        });
    }

    /**
     * Immutable holder that execute reads field by field; the lists are stored without being
     * copied.
     */
    public static class UpdateWatchlistParams {
        private final String userId;
        private final String deviceId;
        private final String deviceModel;
        private final String market;
        private final List<String> symbols;
        private final String alarmType;
        private final int priority;
        private final List<KeyValueItem> alarms;

        public UpdateWatchlistParams(String userId, String deviceId, String deviceModel, String market,
                                     List<String> symbols, String alarmType, int priority, List<KeyValueItem> alarms) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.deviceModel = deviceModel;
            this.market = market;
            this.symbols = symbols;
            this.alarmType = alarmType;
            this.priority = priority;
            this.alarms = alarms;
        }
    }

    public static class UpdateWatchlistError extends ResultException {
        public UpdateWatchlistError(String message) {
            super(message);
        }
    }
}
