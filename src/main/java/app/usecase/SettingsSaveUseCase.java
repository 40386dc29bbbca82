/*
 * Uploads the user's watchlists to the settings service and, once the service accepts them, stores
 * the user config locally. execute loads the local user config, serializes its k001 watchlists to
 * JSON with Gson and wraps them in a setting item under the key "k001". It then picks one of four
 * SettingApi calls from the login type in the cell and the login manager's session state. Every
 * branch ends the same way: on success the config is saved and a newly created result builder is
 * delivered; on error the service exception is mapped through the error handler.
 */
package app.usecase;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.CompanyLoginManager;
import app.network.api.SettingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import com.google.gson.Gson;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

public class SettingsSaveUseCase extends ValueCell<SettingsSaveUseCase.LoginParams, TaskResult.TaskResultBuilder> {
    protected ConfigManager sessionManager;
    private final ErrorHandler errorHandler;
    private final SettingApi apiClient;
    private final CompanyLoginManager companyManager;
    private final Gson gson;
    protected LoginManager userConfigStore;

    public static class LoginParams {
        LoginType loginType;

        public LoginParams(LoginType loginType) {
            this.loginType = loginType;
        }
    }

    /**
     * The settings API comes from its singleton rather than from the constructor arguments, and
     * each instance builds its own Gson.
     */
    public SettingsSaveUseCase(LoginManager userConfigStore, ErrorHandler errorHandler, ConfigManager sessionManager, CompanyLoginManager companyManager) {
        this.errorHandler = errorHandler;
        this.sessionManager = sessionManager;
        this.companyManager = companyManager;
        apiClient = SettingApi.getInstance();
        this.userConfigStore = userConfigStore;
        gson = new Gson();
    }

    public void execute(TaskCallback<TaskResult.TaskResultBuilder> taskCallback) {

        // The config is loaded before the request and saved back after success, so the local copy
        // is written only once the server has accepted the watchlists.
        UserConfig userConfig = userConfigStore.loadUserConfig();

        Watchlist[] watchlistItems = userConfig.getK001().getData();

        // The first argument is whatever the app config's getUserConfig returns; the payload is
        // the watchlist array as a JSON string.
        SettingItem k001Params = new SettingItem(
                sessionManager.getAppConfig().getUserConfig(),
                "k001",
                gson.toJson(watchlistItems));

        // Only HAVUZ takes this branch; every other login type, including null, goes to the
        // corporate calls below.
        if (getValue().loginType == LoginType.HAVUZ) {
            Company company = companyManager.getSelectedCompany();
            // The session endpoint is used when the pool session is active, or when the company
            // type is 1 and the session is active; otherwise the hardware variant.
            if (userConfigStore.isPoolSessionActive() || (company.getType() == 1 && userConfigStore.isSessionActive())) {
                apiClient.resetSettingPool(k001Params, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfigStore.saveUserConfig(userConfig);
                        taskCallback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
                    }

                    @Override
                    public void onError(ServiceException exception) {
                        // A failed upload saves nothing, so the stored config stays as it was.
                        taskCallback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
                    }
                });
            } else {
                // Reached when neither session condition above holds.
                apiClient.resetSettingPoolHardware(k001Params, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfigStore.saveUserConfig(userConfig);
                        taskCallback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
                    }

                    @Override
                    public void onError(ServiceException exception) {
                        taskCallback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
                    }
                });
            }
        } else {
            // For non-HAVUZ logins the choice depends only on whether the session is active: an
            // active session uses the corporate call, an inactive one the hardware variant.
            if (userConfigStore.isSessionActive()) {
                apiClient.resetSettingCorporate(k001Params, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfigStore.saveUserConfig(userConfig);
                        taskCallback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
                    }

                    @Override
                    public void onError(ServiceException exception) {
                        taskCallback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
                    }
                });
            } else {
                apiClient.resetSettingCorporateHardware(k001Params, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfigStore.saveUserConfig(userConfig);
                        taskCallback.onResult(new TaskResult<>(TaskResult.TaskResultBuilder.create()));
                    }

                    @Override
                    public void onError(ServiceException exception) {
                        taskCallback.onResult(new TaskResult<>(errorHandler.mapError(exception)));
                    }
                });
            }
        }
    }
}
