/*
 * Loads a user's settings from the settings API and turns them into a UserConfig. execute picks
 * one of four SettingApi calls from the login type and the refresh flag in the cell. On success,
 * buildUserConfig parses the k001 watchlists and k002 preferences from JSON and fills gaps from
 * the app config. It then either asks PushSettingLoader for the push setting first or saves and
 * delivers at once. Every failure path goes through deliverStoredConfig: an API error, an
 * exception while building or a failed push lookup. It answers with the locally stored config when
 * one exists and reports the error only otherwise.
 */
package app.usecase;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.network.api.SettingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.settings.push.PushSettingLoader;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import com.google.gson.Gson;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.PushNotificationSettingItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K010;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K012;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.K001;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.K002;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;
import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserConfigUseCase extends ValueCell<UserConfigUseCase.UserConfigParams, UserConfig> {

    /**
     * refresh starts false and the constructor does not take it; execute reads it to choose the
     * hardware endpoints.
     */
    public static class UserConfigParams {
        private final String userId;
        private Boolean refresh = false;

        public UserConfigParams(String userId) {
            this.userId = userId;
        }
    }

    public static class UserConfigException extends ResultException {
        UserConfigException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Constant names are compared against setting item keys through name(), so the keys must be
     * exactly "k001" and "k002".
     */
    private enum SettingKey {
        k001,
        k002
    }

    private final ConfigManager configManager;
    private final PushSettingLoader settingsService;
    private final Gson gson = new Gson();
    private final SettingApi apiClient;
    private final ErrorHandler errorHandler;
    /**
     * Dagger Lazy: the login manager is resolved on the first get call, not at construction.
     */
    private final Lazy<LoginManager> userConfigStoreProvider;

    public UserConfigUseCase(ErrorHandler errorHandler,
                             ConfigManager configManager,
                             Lazy<LoginManager> userConfigStore,
                             PushSettingLoader settingsService) {

        this.configManager = configManager;
        this.userConfigStoreProvider = userConfigStore;
        this.errorHandler = errorHandler;
        this.settingsService = settingsService;
        this.apiClient = SettingApi.getInstance();
    }

    /**
     * Serves the last saved config as the result in place of the error; the error reaches the
     * callback only when the store returns null.
     */
    private void deliverStoredConfig(ResultException error, TaskCallback<UserConfig> taskCallback) {
        UserConfig storedConfig = userConfigStoreProvider.get().loadUserConfig();

        if (storedConfig != null) {
            taskCallback.onResult(new TaskResult<>(storedConfig));
        } else {
            taskCallback.onResult(new TaskResult<UserConfig>(error));
        }
    }

    /**
     * Completes buildUserConfig after the push-setting lookup. On success the setting is attached
     * and the config saved and delivered; on failure the stored config is tried with the lookup's
     * error.
     */
    private void applyPushSetting(final AppConfig appConfig,
                                  final UserConfig userConfig,
                                  final TaskCallback<UserConfig> taskCallback,
                                  TaskResult<PushNotificationSettingItem> pushResult) {

        if (pushResult.isSuccess()) {

            PushNotificationSettingItem pushNotificationSettingItem = pushResult.getValue();

            // A missing item or a missing order flag is replaced by an item built from the app
            // config's k016 order value.
            if (pushNotificationSettingItem == null || pushNotificationSettingItem.isOrder() == null) {
                pushNotificationSettingItem = new PushNotificationSettingItem(appConfig.getK016().isOrder());
            }

            userConfig.setPushNotificationSettingItem(pushNotificationSettingItem);
            userConfigStoreProvider.get().saveUserConfig(userConfig);
            taskCallback.onResult(new TaskResult<>(userConfig));
        } else {
            deliverStoredConfig(pushResult.getError(), taskCallback);
        }
    }

    private void buildUserConfig(ArrayList<SettingItem> items,
                                 TaskCallback<UserConfig> taskCallback) {

        SettingItem k001Item = null;
        SettingItem k002Item = null;

        UserConfig userConfig = new UserConfig();

        AppConfig appConfig = configManager.getAppConfig();

        try {

            // Items with other keys are ignored, and if a key appears twice the later item
            // overwrites the earlier one. A null key or bad JSON throws into the catch below.
            for (SettingItem item : items) {
                if (item.getKey().equals(SettingKey.k001.name())) {
                    k001Item = item;
                    userConfig.setK001(new K001(gson.fromJson(item.getValue(), Watchlist[].class)));
                } else if (item.getKey().equals(SettingKey.k002.name())) {
                    k002Item = item;
                    userConfig.setK002(gson.fromJson(item.getValue(), K002.class));
                }
            }

            // Without a k001 item, the watchlists default to a copy of the app config's k006.
            if (k001Item == null && appConfig != null && appConfig.getK006() != null) {
                userConfig.setK001(new K001(appConfig.copyK006()));
            }


            // Watchlists without a full UUID id get a fresh one
            if(userConfig.getK001() != null && userConfig.getK001().getData() != null) {
                for (Watchlist watchlistItem : userConfig.getK001().getData()) {
                    // For example, an id of "W1" is replaced, while any 36-character id is kept
                    // whatever it contains.
                    if (watchlistItem.getId() == null || watchlistItem.getId().isEmpty() || watchlistItem.getId().length() < 36) {
                        watchlistItem.setId(UUID.randomUUID().toString());
                    }
                }
            }

            // This block runs only when the app config has k010 defaults; otherwise k002 stays as
            // parsed, or unset.
            if (appConfig != null && appConfig.getK010() != null) {

                if (k002Item != null) {

                    // The same k002 JSON is parsed again as a K010, separate from the K002 set in
                    // the loop above; this object receives the defaults below.
                    K010 userPreferences = new Gson().fromJson(k002Item.getValue(), K010.class);
                    boolean isSelectableTimeoutValue = false;

                    // Without the stepper, the stored timeout must equal one of the offered
                    // portfolio timeouts, and a null userPreferences leaves it unselectable. With
                    // the stepper, any value between the first and last offered entries passes:
                    // for offered 5, 10 and 30, a stored 12 passes only with the stepper.
                    if (appConfig.getK001().getUseStepperOnTimeoutSelection() == null || !appConfig.getK001().getUseStepperOnTimeoutSelection()) {
                        for (K012.PortfolioTimeout timeoutItem : appConfig.getK012().getPortfolioTimeout()) {
                            if (userPreferences == null) {
                                break;
                            }
                            if (timeoutItem.getValue() == userPreferences.getPortfolioTimeout()) {
                                isSelectableTimeoutValue = true;
                                break;
                            }
                        }
                    } else {
                        List<K012.PortfolioTimeout> timeoutValues = appConfig.getK012().getPortfolioTimeout();
                        // The first and last entries are taken as the bounds; an empty list or a
                        // null userPreferences throws here and ends in the catch.
                        long minValue = timeoutValues.get(0).getValue();
                        long maxValue = timeoutValues.get(timeoutValues.size() - 1).getValue();
                        isSelectableTimeoutValue = (userPreferences.getPortfolioTimeout() >= minValue && userPreferences.getPortfolioTimeout() <= maxValue);
                    }

                    // A stored timeout outside the offered values falls back to the app default
                    if (!isSelectableTimeoutValue) {
                        long defaultTimeoutValue = appConfig.getK010().getPortfolioTimeout();
                        // When the parsed K002 has no data, userPreferences is wrapped first so
                        // there is an object to set the default timeout on.
                        if (userConfig.getK002().getData() == null) {
                            userConfig.setK002(new K002(userPreferences));
                        }
                        userConfig.getK002().getData().setPortfolioTimeout(defaultTimeoutValue);
                    }

                    Boolean isFloatingButton = appConfig.getK010().isFloatingButton();

                    // Floating button, total depth, graph tool and order quantity are each filled
                    // only where the stored preference lacks them. They take the app value, or
                    // else true, false and 1; the order quantity takes the app value even when
                    // that is null.
                    if (userPreferences != null && userPreferences.isFloatingButton() == null) {
                        if (isFloatingButton != null) {
                            userPreferences.setFloatingButton(isFloatingButton);
                        } else {
                            userPreferences.setFloatingButton(true);
                        }
                    }

                    Boolean isTotalDepthForVisibleRows = appConfig.getK010().isTotalDepthForVisibleRows();

                    if (userPreferences != null && userPreferences.isTotalDepthForVisibleRows() == null) {
                        if (isTotalDepthForVisibleRows != null) {
                            userPreferences.setTotalDepthForVisibleRows(isTotalDepthForVisibleRows);
                        } else {
                            userPreferences.setTotalDepthForVisibleRows(false);
                        }
                    }

                    Integer defaultGraphTool = appConfig.getK010().getGraphTool();

                    if (userPreferences != null && userPreferences.getGraphTool() == null) {
                        if (defaultGraphTool != null) {
                            userPreferences.setGraphTool(defaultGraphTool);
                        } else {
                            userPreferences.setGraphTool(1);
                        }
                    }

                    if (userPreferences != null && (userPreferences.getvOrderQuantity4() == null || userPreferences.getvOrderQuantity4().isEmpty())) {
                        userPreferences.setvOrderQuantity4(appConfig.getK010().getvOrderQuantity4());
                    }

                    // userPreferences, with the fills above, becomes the k002 data only when the
                    // parsed K002 still has none.
                    if (userConfig.getK002().getData() == null) {
                        userConfig.setK002(new K002(userPreferences));
                    }
                } else {
                    // With no k002 item from the server, the app's k010 defaults are wrapped as
                    // the user's preferences.
                    userConfig.setK002(new K002(appConfig.getK010()));
                }
            }

            // When the app config defines a push setting, saving and delivery move into
            // applyPushSetting, which runs when the loader calls back. HAVUZ maps to HAVUZ and
            // every other login type to KURUM.
            if (appConfig != null && appConfig.getK001() != null && appConfig.getK001().getPushNotificationSetting() != null) {
                com.belmenex.bridgemodule.models.LoginType type = configManager.getLoginType() == LoginType.HAVUZ ? com.belmenex.bridgemodule.models.LoginType.HAVUZ : com.belmenex.bridgemodule.models.LoginType.KURUM;
                settingsService.setValue(new PushSettingLoader.PushSettingParams(type, configManager.getAppConfig().getK016().isOrder()));
                settingsService.execute(result -> applyPushSetting(appConfig, userConfig, taskCallback, result));
            } else {
                // Without push settings, the config is saved and delivered right away.
                userConfigStoreProvider.get().saveUserConfig(userConfig);

                taskCallback.onResult(new TaskResult<>(userConfig));
            }
        } catch (Exception e) {
            // Any exception from the block is wrapped, mapped through the error handler and passed
            // to the stored-config fallback.
            deliverStoredConfig(errorHandler.mapError(new UserConfigException(e)), taskCallback);
        }
    }

    /**
     * refresh selects the hardware variant of each call and KURUM the corporate one; every other
     * login type uses the pool calls. All four share the same handling: results go to
     * buildUserConfig and errors to the stored-config fallback.
     */
    public void execute(TaskCallback<UserConfig> taskCallback) {
        LoginType loginType = configManager.getLoginType();

        if (getValue().refresh) {
            if (loginType == LoginType.KURUM) {
                apiClient.getSettingItemsCorporateHardware(getValue().userId, new ResultListener<ArrayList<SettingItem>>() {
                    @Override
                    public void onError(ServiceException exception) {
                        deliverStoredConfig(errorHandler.mapError(exception), taskCallback);
                    }

                    @Override
                    public void onSuccess(ArrayList<SettingItem> result) {
                        buildUserConfig(result, taskCallback);
                    }
                });
            } else {
                apiClient.getSettingItemsPoolHardware(getValue().userId, new ResultListener<ArrayList<SettingItem>>() {
                    @Override
                    public void onError(ServiceException exception) {
                        deliverStoredConfig(errorHandler.mapError(exception), taskCallback);
                    }

                    @Override
                    public void onSuccess(ArrayList<SettingItem> result) {
                        buildUserConfig(result, taskCallback);
                    }
                });
            }
        } else {
            if (loginType == LoginType.KURUM) {
                apiClient.getSettingItemsCorporate(getValue().userId, new ResultListener<ArrayList<SettingItem>>() {
                    @Override
                    public void onError(ServiceException exception) {
                        deliverStoredConfig(errorHandler.mapError(exception), taskCallback);
                    }

                    @Override
                    public void onSuccess(ArrayList<SettingItem> result) {
                        buildUserConfig(result, taskCallback);
                    }
                });
            } else {
                apiClient.getSettingItemsPool(getValue().userId, new ResultListener<ArrayList<SettingItem>>() {
                    @Override
                    public void onError(ServiceException exception) {
                        deliverStoredConfig(errorHandler.mapError(exception), taskCallback);
                    }

                    @Override
                    public void onSuccess(ArrayList<SettingItem> result) {
                        buildUserConfig(result, taskCallback);
                    }
                });
            }

        }
    }
}
