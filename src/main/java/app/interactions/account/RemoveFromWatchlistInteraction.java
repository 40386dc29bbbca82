/*
 * Submits a list of key-value items to the content service's notification-permission call and
 * hands the outcome to a TaskCallback. A caller stores RemoveFromWatchlistParams in the cell, then
 * calls execute. execute builds an AuthorizedRequest from the DumrulManager token, the
 * ClientIdentity client id and the params, and passes the params' userId separately to
 * setNotificationPermission. Success yields a TaskResult with the KeyValueSetResponse, and failure
 * yields one with a RemoveFromWatchlistError holding the service message.
 */
package app.interactions.account;

import app.nav.ClientIdentity;
import app.request2.AuthorizedRequest;
import app.response.KeyValueItem;
import app.response.KeyValueSetResponse;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;

import com.belmenex.dumrul.DumrulManager;

import java.util.List;

public class RemoveFromWatchlistInteraction extends app.task.ValueCell<RemoveFromWatchlistInteraction.RemoveFromWatchlistParams,
        KeyValueSetResponse> {
    private final DumrulManager dumrulManager;
    private final app.content.service.ContentService2 service;
    private final ClientIdentity deviceInfo;

    public RemoveFromWatchlistInteraction(app.content.service.ContentService2 service, DumrulManager dumrulManager, ClientIdentity deviceInfo) {
        this.service = service;
        this.dumrulManager = dumrulManager;
        this.deviceInfo = deviceInfo;
    }

    /**
     * getValue() is read several times without a null check, so the params must be in place before
     * execute runs. The result arrives later through the listener, not as a return value.
     */
    public void execute(final TaskCallback<KeyValueSetResponse> callback) {
        AuthorizedRequest request = new AuthorizedRequest();
        request.setAuthorizationToken("jwt "+ dumrulManager.getToken());
        request.setDeviceId(deviceInfo.getClientId());
        request.setOperatingSystem("android");
        request.setPackageName(getValue().deviceId);
        request.setPackageVersion(getValue().deviceModel);
        // No null or emptiness check is made on the item list before it is set on the request.
        request.setItems(getValue().symbols);
        service.setNotificationPermission(getValue().userId, request, new app.content.service.ContentService2.SetNotificationPermissionListener() {
            @Override
            public void onSuccess(KeyValueSetResponse response) {
                callback.onResult(new TaskResult<>(response));
            }

            @Override
            public void onError(String message) {
                callback.onResult(new TaskResult<>(new RemoveFromWatchlistError(message)));
            }
        });
    }

    /**
     * Holds the caller's values; execute reads these private fields directly.
     */
    public static class RemoveFromWatchlistParams {
        private final String userId;
        private final String deviceId;
        private final String deviceModel;
        private final List<KeyValueItem> symbols;

        public RemoveFromWatchlistParams(String userId, String deviceId, String deviceModel, List<KeyValueItem> symbols) {
            this.userId = userId;
            this.deviceId = deviceId;
            this.deviceModel = deviceModel;
            this.symbols = symbols;
        }
    }

    public static class RemoveFromWatchlistError extends ResultException {
        public RemoveFromWatchlistError(String message) {
            super(message);
        }
    }
}
