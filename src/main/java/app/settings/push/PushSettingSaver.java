/*
 * Saves a push notification setting to the pool or corporate hardware settings endpoint. execute
 * serialises the params' PushNotificationSettingItem to JSON and wraps it in a SettingItem with a
 * fixed code and key. It then sends the item to the endpoint chosen by the params' login type. The
 * listener reports an empty TaskResultBuilder on success or the ErrorHandler's mapped error. The
 * params must be set on the cell before execute is called.
 */
package app.settings.push;

import com.google.gson.Gson;
import com.evrozo.mobile.mtxbussinessinteractions.data.PushNotificationSettingItem;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import app.network.api.SettingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class PushSettingSaver extends ValueCell<PushSettingSaver.PushSettingSaveParams, TaskResult.TaskResultBuilder> {

    public static class PushSettingSaveParams {

        private PushNotificationSettingItem item;

        private LoginType loginType;

        public PushSettingSaveParams(PushNotificationSettingItem item, LoginType loginType) {
            this.item = item;
            this.loginType = loginType;
        }
    }

    private ErrorHandler repository;

    private SettingApi settingsManager = SettingApi.getInstance();

    PushSettingSaver(ErrorHandler errorHandlerRepository) {
        repository = errorHandlerRepository;
    }

    public void execute(TaskCallback<TaskResult.TaskResultBuilder> callback) {

        SettingItem item = new SettingItem();
        // The code and key are the same for every save, so only the JSON value differs between
        // calls.
        item.setCode("@@PUS");
        item.setKey("M");

        Gson g = new Gson();

        // Gson writes a null item as the JSON text null, so a missing item is still sent.
        item.setValue(g.toJson(getValue().item));

        ResultListener listener = new ResultListener<Boolean>() {
            @Override
            public void onError(ServiceException serviceException) {
                callback.onResult(new TaskResult<>(repository.mapError(serviceException)));
            }

            @Override
            public void onSuccess(Boolean result) {
                // The Boolean from the server is not inspected; any success yields an empty
                // builder.
                callback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
            }
        };

        // HAVUZ saves to the pool hardware setting; every other value, null included, saves to the
        // corporate one.
        if (getValue().loginType == LoginType.HAVUZ) {

            settingsManager.setSettingPoolHardware(item, listener);

        } else {

            settingsManager.setSettingCorporateHardware(item, listener);
        }

    }
}
