/*
 * Reads the push notification setting from the pool or corporate settings endpoint and hands it
 * back as a PushNotificationSettingItem. The cell's value, a PushSettingParams, chooses the
 * endpoint through its login type and supplies a fallback enabled flag. execute registers one
 * listener whose callbacks turn the success JSON, an unknown response or any other error into a
 * TaskResult for the caller. The params must be set on the cell before execute runs, since both
 * the branch and the listener read getValue().
 */
package app.settings.push;

import com.google.gson.Gson;
import com.evrozo.mobile.mtxbussinessinteractions.data.PushNotificationSettingItem;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import app.network.api.SettingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.service.UnknownResponseException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class PushSettingLoader extends ValueCell<PushSettingLoader.PushSettingParams, PushNotificationSettingItem> {


    /**
     * Carries the login type that selects the endpoint and the enabled flag used when the server's
     * response is not recognised.
     */
    public static class PushSettingParams {

        private LoginType loginType;

        private boolean enabled;

        public PushSettingParams(LoginType loginType, boolean enabled) {
            this.loginType = loginType;
            this.enabled = enabled;
        }
    }

    private ErrorHandler repository;

    /**
     * Taken once per loader from the SettingApi singleton when the loader is built.
     */
    private SettingApi settingsManager = SettingApi.getInstance();

    /**
     * Package-private, so instances come from PushSettingLoaderFactory or other code in this
     * package.
     */
    PushSettingLoader(ErrorHandler errorHandlerRepository) {
        repository = errorHandlerRepository;
    }

    public void execute(TaskCallback<PushNotificationSettingItem> callback) {

        ResultListener listener = new ResultListener<SettingItem>() {
            @Override
            public void onError(ServiceException serviceException) {

                // An unknown response falls back to the flag passed in the params
                if (serviceException instanceof UnknownResponseException) {
                    callback.onResult(new TaskResult<>(new PushNotificationSettingItem(getValue().enabled)));
                } else callback.onResult(new TaskResult<>(repository.mapError(serviceException)));
            }

            @Override
            public void onSuccess(SettingItem item) {

                // The setting's value string is parsed as JSON straight into
                // PushNotificationSettingItem, with a new Gson built for each response.
                callback.onResult(new TaskResult<>(new Gson().fromJson(item.getValue(), PushNotificationSettingItem.class)));

            }
        };

        // HAVUZ reads the pool setting; any other login type, including null, reads the corporate
        // one.
        if (getValue().loginType == LoginType.HAVUZ) {

            settingsManager.getSettingPool(listener);

        } else {

            settingsManager.getSettingCorporate(listener);
        }

    }


}
