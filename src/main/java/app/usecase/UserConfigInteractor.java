/*
 * Saves the K002 user setting on the server and then in the local user config. saveK002Setting
 * reads the request from this cell, builds a SettingItem from the app config and the
 * Gson-serialized K002 data, and picks one of four SettingApi calls from the login type, the
 * session state and the company type. Every success path stores K002 on the locally loaded
 * UserConfig and reports success; every error path reports the mapped error. All outcomes go to
 * the caller's TaskCallback.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.K002;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.network.api.SettingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

import com.google.gson.Gson;

public class UserConfigInteractor extends ValueCell<UserConfigInteractor.UserConfigRequest, UserConfigInteractor.UserConfigResult> {

    private CompanyLoginManager companyRepository;
    private SettingApi bridgeClient;
    private LoginManager userConfigRepository;
    private ErrorHandler errorMapper;
    private ConfigManager appConfigRepository;
    /**
     * Created per interactor in the constructor and used only to serialize K002 data.
     */
    private Gson serializer;

    public UserConfigInteractor(ErrorHandler errorMapper, LoginManager userConfigRepository, ConfigManager appConfigRepository, CompanyLoginManager companyRepository) {
        this.errorMapper = errorMapper;
        this.appConfigRepository = appConfigRepository;
        this.companyRepository = companyRepository;
        this.bridgeClient = SettingApi.getInstance();
        this.userConfigRepository = userConfigRepository;
        this.serializer = new Gson();
    }

    /**
     * getValue() must return a request with a non-null k002, since getData() is called before any
     * branch.
     */
    public void saveK002Setting(TaskCallback<UserConfigResult> resultListener) {
        AppConfig appConfig = appConfigRepository.getAppConfig();
        UserConfig userConfig = userConfigRepository.loadUserConfig();
        // k002 and userConfig are captured now, so the callbacks save the config as it was loaded
        // before the request, plus the new K002.
        K002 k002 = getValue().k002;
        // The setting is sent under the name "k002" with k002.getData() serialized by Gson; its
        // first argument comes from the app config.
        SettingItem settingItem = new SettingItem(appConfig.getUserConfig(), "k002", serializer.toJson(k002.getData()));

        // The HAVUZ login type uses the pool endpoints; any other login type, null included, uses
        // the corporate ones.
        if (getValue().loginType == LoginType.HAVUZ) {
            Company company = companyRepository.getSelectedCompany();
            // The plain pool call is used when a pool session is active, or when the company type
            // is 1 and a normal session is active; otherwise the hardware variant is used.
            if (userConfigRepository.isPoolSessionActive() || (company.getType() == 1 && userConfigRepository.isSessionActive())) {
                bridgeClient.resetSettingPool(settingItem, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfig.setK002(k002);
                        userConfigRepository.saveUserConfig(userConfig);
                        resultListener.onResult(new TaskResult<>(new UserConfigResult(true, userConfig)));
                    }

                    @Override
                    public void onError(ServiceException e) {
                        resultListener.onResult(new TaskResult<>(errorMapper.mapError(e)));
                    }
                });
            } else {
                // On success, the local config is updated in the same way as in the other
                // branches.
                bridgeClient.resetSettingPoolHardware(settingItem, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfig.setK002(k002);
                        userConfigRepository.saveUserConfig(userConfig);
                        resultListener.onResult(new TaskResult<>(new UserConfigResult(true, userConfig)));
                    }

                    @Override
                    public void onError(ServiceException e) {
                        resultListener.onResult(new TaskResult<>(errorMapper.mapError(e)));
                    }
                });
            }
        } else {
            // Outside HAVUZ, only the session state chooses between the corporate call and its
            // hardware variant.
            if (userConfigRepository.isSessionActive()) {
                bridgeClient.resetSettingCorporate(settingItem, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfig.setK002(k002);
                        userConfigRepository.saveUserConfig(userConfig);
                        resultListener.onResult(new TaskResult<>(new UserConfigResult(true, userConfig)));
                    }

                    @Override
                    public void onError(ServiceException e) {
                        resultListener.onResult(new TaskResult<>(errorMapper.mapError(e)));
                    }
                });
            } else {
                // The Boolean result passed to onSuccess is not examined in any branch; the call
                // is treated as a success.
                bridgeClient.resetSettingCorporateHardware(settingItem, new ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        userConfig.setK002(k002);
                        userConfigRepository.saveUserConfig(userConfig);
                        resultListener.onResult(new TaskResult<>(new UserConfigResult(true, userConfig)));
                    }

                    @Override
                    public void onError(ServiceException e) {
                        resultListener.onResult(new TaskResult<>(errorMapper.mapError(e)));
                    }
                });
            }
        }
    }

    /**
     * Both fields are read directly by the enclosing interactor, because a nested class's private
     * members are visible to it.
     */
    public static class UserConfigRequest {
        private K002 k002;
        private LoginType loginType;

        public UserConfigRequest(K002 k002, LoginType loginType) {
            this.k002 = k002;
            this.loginType = loginType;
        }
    }

    /**
     * An inner, non-static class, so each result is created inside a UserConfigInteractor
     * instance.
     */
    public class UserConfigResult {
        UserConfigResult(Boolean success, UserConfig userConfig) {

        }
    }
}
