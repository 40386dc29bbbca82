/*
 * Sends this device's registration, including the current push token and app language, to the
 * content service and reports the outcome through a TaskCallback. Callers store a
 * RegisterPushTokenParams in the cell, then call execute. execute builds an AuthorizedRequest from
 * those params, the DumrulManager token, the ClientIdentity client id and the two properties. The
 * service reply becomes a TaskResult holding either the RecordResponse or a RegisterPushTokenError
 * that carries the service message.
 */
package app.interactions.account;

import app.nav.ClientIdentity;
import app.request2.AuthorizedRequest;
import app.response.RecordResponse;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.DumrulManager;

public class RegisterPushTokenInteraction extends app.task.ValueCell<RegisterPushTokenInteraction.RegisterPushTokenParams,
        RecordResponse> {
    private final DumrulManager dumrulManager;
    private final app.content.service.ContentService2 dumrulService;
    private final PushTokenProperty pushToken;
    private final ClientIdentity deviceInfo;
    private final SelectedLanguageProperty languageProperty;

    /**
     * Immutable bundle of caller-supplied values; execute reads the private fields directly from
     * the enclosing class, so no getters are needed.
     */
    public static class RegisterPushTokenParams {
        private final String appVersion;
        private final String sessionId;
        private final String deviceId;
        private final String userId;
        private final int platformCode;
        private final String languageCode;

        public RegisterPushTokenParams(String sessionId, String userId, String languageCode, int platformCode, String appVersion, String deviceId) {
            this.appVersion = appVersion;
            this.sessionId = sessionId;
            this.deviceId = deviceId;
            this.userId = userId;
            this.platformCode = platformCode;
            this.languageCode = languageCode;
        }
    }

    public RegisterPushTokenInteraction(app.content.service.ContentService2 dumrulService, DumrulManager dumrulManager, ClientIdentity deviceInfo,
                                        PushTokenProperty pushToken, SelectedLanguageProperty languageProperty) {
        this.dumrulService = dumrulService;
        this.dumrulManager = dumrulManager;
        this.deviceInfo = deviceInfo;
        this.pushToken = pushToken;
        this.languageProperty = languageProperty;
    }

    /**
     * Reads the selected language at call time, so a language change between executions is picked
     * up. When no language has been chosen, it falls back to the fixed code "tr".
     */
    private String getLanguage() {
        SelectedLanguageProperty.Language language = languageProperty.getValue();
        if (language == null) {
            return "tr"; //Default language
        } else {
            return language.getValue();
        }
    }

    /**
     * The params must be set on the cell first, because getValue() is dereferenced here without a
     * null check. The method returns once the request is handed off, and the callback receives the
     * outcome from the service listener.
     */
    public void execute(final TaskCallback<RecordResponse> callback) {
        AuthorizedRequest request = new AuthorizedRequest();
        // The token gets a "jwt " prefix and is fetched again on every call rather than cached.
        request.setAuthorizationToken("jwt " + dumrulManager.getToken());
        request.setDeviceId(deviceInfo.getClientId());
        request.setOperatingSystem("android");
        request.setPackageName(getValue().userId);
        request.setPackageVersion(getValue().languageCode);
        request.setPushId(pushToken.getValue());
        request.setCustomerId(getValue().deviceId);
        request.setBackOfficeId("");
        request.setLicenseId(getValue().appVersion);
        request.setPushAllowed(getValue().platformCode);
        request.setAppLanguage(getLanguage());
        // The session id travels as a separate argument to setDevice, not inside the request.
        dumrulService.setDevice(getValue().sessionId, request, new app.content.service.ContentService2.SetDeviceListener() {
            @Override
            public void onSuccess(RecordResponse response) {
                callback.onResult(new TaskResult<>(response));
            }

            @Override
            public void onError(String message) {
                callback.onResult(new TaskResult<>(new RegisterPushTokenError(message)));
            }
        });
    }

    public static class RegisterPushTokenError extends ResultException {
        public RegisterPushTokenError(String message) {
            super(message);
        }
    }
}
