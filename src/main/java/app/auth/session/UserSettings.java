/*
 * Reads and changes the signed-in user's settings held in a K002 block, plus the push notification
 * switch. Every settings getter and setter calls loadK002, which returns null until LoginManager
 * reports CONFIG_READY. Setters change the loaded block and hand it to saveUserConfig, which sends
 * it through UserConfigInteractor and reports back through a SettingCallback. When no block is
 * available, setters fail with an empty ResultException and getters return fixed defaults.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.PushNotificationSettingItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K010;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K012;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.K002;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.UserConfig;
import com.belmenex.bridgemodule.models.LoginType;

import app.task.ResultException;
import app.task.TaskResult;
import app.settings.push.PushSettingSaver;
import app.usecase.UserConfigInteractor;

import java.util.ArrayList;
import java.util.List;

public class UserSettings {

    private final ConfigManager         configManager;
    /**
     * Used both for its config state gate and to read and write the stored UserConfig.
     */
    private final LoginManager userConfigStore;
    private final UserConfigInteractor userConfigUpdater;
    private final PushSettingSaver      pushSettingUpdater;

    public UserSettings(ConfigManager         configManager,
                        LoginManager    userConfigStore,
                        UserConfigInteractor  userConfigUpdater,
                        PushSettingSaver      pushSettingUpdater) {
        this.configManager = configManager;
        this.userConfigStore = userConfigStore;
        this.userConfigUpdater = userConfigUpdater;
        this.pushSettingUpdater = pushSettingUpdater;
    }

    /**
     * The local user config is updated only after the push request succeeds, so a failure leaves
     * the stored push setting unchanged.
     */
    private void onPushSettingResult(PushNotificationSettingItem notificationSettingItem,
                                     SettingCallback callback,
                                     TaskResult result) {
        if (result.isSuccess()) {
            UserConfig userConfig = this.userConfigStore.loadUserConfig();
            userConfig.setPushNotificationSettingItem(notificationSettingItem);
            this.userConfigStore.saveUserConfig(userConfig);
            callback.onSuccess();
        }
        else {
            callback.onFailure(result.getError());
        }
    }

    public void setPushNotification(boolean value, SettingCallback callback) {
        // Maps between the two LoginType enums: HAVUZ stays HAVUZ, and any other value, including
        // null, becomes KURUM.
        final LoginType loginType = configManager.getLoginType() == com.evrozo.mobile.mtxbussinessinteractions.data.LoginType.HAVUZ
                ? LoginType.HAVUZ
                : LoginType.KURUM;

        final PushNotificationSettingItem notificationSettingItem = new PushNotificationSettingItem(value);
        pushSettingUpdater.setValue(new PushSettingSaver.PushSettingSaveParams(notificationSettingItem, loginType));
        // The lambda captures the same item object, so the value saved locally is the one that was
        // sent.
        pushSettingUpdater.execute(result -> onPushSettingResult(notificationSettingItem, callback, result));
    }

    /**
     * Reports through a wrapper that forwards to the caller's callback; when the block is missing
     * it fails at once without making a request.
     */
    public void setConsolidatedPortfolio(boolean value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setConsolidatedPortfolio(value);
            saveUserConfig(k002, new SettingCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ResultException error) {
                    callback.onFailure(error);
                }
            });
        }
        else {
            // The anonymous ResultException carries no detail, so callers can tell only that no
            // settings block was available.
            callback.onFailure(new ResultException() {});
        }
    }

    public void setPortfolioTimeout(long value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setPortfolioTimeout(value);
            saveUserConfig(k002, new SettingCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ResultException error) {
                    callback.onFailure(error);
                }
            });
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    public void setPortfolioViewType(int value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setPortfolioViewType(value);
            saveUserConfig(k002, new SettingCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ResultException error) {
                    callback.onFailure(error);
                }
            });
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    /**
     * Each argument that is null or empty leaves its stored value as it is, and the rest overwrite
     * their fields. Example: "10" for orderQuantity1 with every other argument null updates only
     * orderQuantity1.
     */
    public void setOrderValues(String orderQuantity1,
                               String orderQuantity2,
                               String orderQuantity3,
                               String orderQuantity4,
                               String orderTotalPrice1,
                               String orderTotalPrice2,
                               String orderTotalPrice3,
                               String vOrderQuantity1,
                               String vOrderQuantity2,
                               String vOrderQuantity3,
                               SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            if (orderQuantity1 != null && !orderQuantity1.isEmpty()) {
                k002.getData().setOrderQuantity1(orderQuantity1);
            }

            if (orderQuantity2 != null && !orderQuantity2.isEmpty()) {
                k002.getData().setOrderQuantity2(orderQuantity2);
            }

            if (orderQuantity3 != null && !orderQuantity3.isEmpty()) {
                k002.getData().setOrderQuantity3(orderQuantity3);
            }

            if (orderQuantity4 != null && !orderQuantity4.isEmpty()) {
                k002.getData().setOrderQuantity4(orderQuantity4);
            }

            if (vOrderQuantity1 != null && !vOrderQuantity1.isEmpty()) {
                k002.getData().setvOrderQuantity1(vOrderQuantity1);
            }

            if (vOrderQuantity2 != null && !vOrderQuantity2.isEmpty()) {
                k002.getData().setvOrderQuantity2(vOrderQuantity2);
            }

            if (vOrderQuantity3 != null && !vOrderQuantity3.isEmpty()) {
                k002.getData().setvOrderQuantity3(vOrderQuantity3);
            }

            if (orderTotalPrice1 != null && !orderTotalPrice1.isEmpty()) {
                k002.getData().setOrderTotalPrice1(orderTotalPrice1);
            }

            if (orderTotalPrice2 != null && !orderTotalPrice2.isEmpty()) {
                k002.getData().setOrderTotalPrice2(orderTotalPrice2);
            }

            if (orderTotalPrice3 != null && !orderTotalPrice3.isEmpty()) {
                k002.getData().setOrderTotalPrice3(orderTotalPrice3);
            }
            // All changes go out in one save, and the request is sent even when every argument was
            // blank.
            saveUserConfig(k002, new SettingCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ResultException error) {
                    callback.onFailure(error);
                }
            });
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    /**
     * Sends only when the store is CONFIG_READY and k002 is not null; otherwise nothing is sent
     * and the callback is never called. A null callback is accepted on both result paths.
     */
    public void saveUserConfig(K002 k002, SettingCallback callback) {
        if (this.userConfigStore.getConfigState() == LoginManager.ConfigState.CONFIG_READY && k002 != null) {
            // The request carries the login type from ConfigManager alongside the block.
            userConfigUpdater.setValue(new UserConfigInteractor.UserConfigRequest(k002, configManager.getLoginType()));
            userConfigUpdater.saveK002Setting(result -> {
                if (result.isSuccess()) {
                    if (callback != null) callback.onSuccess();
                }
                else {
                    if (callback != null) callback.onFailure(result.getError());
                }
            });
        }
    }

    public void setShowNewsOnMyPage(boolean value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setShowNewsOnMyPage(value);
            // Passes the caller's callback straight to saveUserConfig instead of wrapping it.
            saveUserConfig(k002, callback);
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    public void setTotalDepthForVisibleRows(boolean value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setTotalDepthForVisibleRows(value);
            saveUserConfig(k002, new SettingCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ResultException error) {
                    callback.onFailure(error);
                }
            });
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    public void setVoiceCommand(Boolean value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setVoiceCommand(value);
            saveUserConfig(k002, callback);
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    /**
     * Returns 1 when no block is available.
     */
    public Integer getDepthRowCount() {
        K002 k002 = loadK002();
        return k002 != null ? k002.getData().getDepthRowCount() : Integer.valueOf(1);
    }

    /**
     * Returns null rather than an empty list when the app config or its K012 section is missing.
     */
    public List<K012.DepthRowCount> getDepthRowCountOptions() {
        return (this.configManager != null)
                && (this.configManager.getAppConfig() != null)
                && (this.configManager.getAppConfig().getK012() != null)
                ? this.configManager.getAppConfig().getK012().getDepthRowCount()
                : null;
    }

    /**
     * Returns false when no settings block is available.
     */
    public boolean isScreenLockDisabled() {
        K002 k002 = loadK002();
        return k002 != null ? k002.getData().isDisableScreenLock() : false;
    }

    /**
     * Unlike most getters, this also guards against null data and a null stored value, returning 1
     * in each case.
     */
    public int getGraphTool() {
        K002 k002 = loadK002();
        return (k002 != null)
                && (k002.getData() != null)
                && k002.getData().getGraphTool() != null
                ? k002.getData().getGraphTool()
                : 1;
    }

    public boolean isSendOrdersWithoutApproval() {
        K002 k002 = loadK002();
        return k002 != null ? k002.getData().getSendOrdersWithoutApproval() : false;
    }

    /**
     * Returns an empty list when there is no block; otherwise it returns exactly four entries in
     * slot order, passed through as stored.
     */
    public List<String> getOrderQuantities() {
        List<String> orderQuantities = new ArrayList<String>();
        K002 k002 = loadK002();
        if (k002 != null) {
            orderQuantities.add(k002.getData().getOrderQuantity1());
            orderQuantities.add(k002.getData().getOrderQuantity2());
            orderQuantities.add(k002.getData().getOrderQuantity3());
            orderQuantities.add(k002.getData().getOrderQuantity4());
        }
        return orderQuantities;
    }

    /**
     * Returns an empty list when there is no block; otherwise it returns the three total price
     * slots in order.
     */
    public List<String> getOrderTotalPrices() {
        List<String> orderQuantities = new ArrayList<String>();
        K002 k002 = loadK002();
        if (k002 != null) {
            orderQuantities.add(k002.getData().getOrderTotalPrice1());
            orderQuantities.add(k002.getData().getOrderTotalPrice2());
            orderQuantities.add(k002.getData().getOrderTotalPrice3());
        }
        return orderQuantities;
    }

    public boolean isConsolidatedPortfolio() {
        K002 k002 = loadK002();
        return k002 != null ? k002.getData().isConsolidatedPortfolio() : false;
    }

    public long getPortfolioTimeout() {
        K002 k002 = loadK002();
        // 0 here can mean that no block exists, not only that a zero is stored.
        return k002 != null ? k002.getData().getPortfolioTimeout() : 0L;
    }

    /**
     * Follows the same null rule as getDepthRowCountOptions, for the timeout choices.
     */
    public List<K012.PortfolioTimeout> getPortfolioTimeoutOptions() {
        return (this.configManager != null)
                && (this.configManager.getAppConfig() != null)
                && (this.configManager.getAppConfig().getK012() != null)
                ? this.configManager.getAppConfig().getK012().getPortfolioTimeout()
                : null;
    }

    public int getPortfolioViewType() {
        K002 k002 = loadK002();
        // Returns 0 when the block or its data is missing.
        return (k002 != null) && (k002.getData() != null)
            ? k002.getData().getPortfolioViewType()
            : 0;
    }

    // Prefers the user's saved settings, falling back to the app config defaults
    public K002 loadK002() {
        // Without CONFIG_READY no fallback is tried either, so callers get null even when the app
        // config is loaded.
        if (this.userConfigStore.getConfigState() == LoginManager.ConfigState.CONFIG_READY) {
            UserConfig userConfig = this.userConfigStore.loadUserConfig();
            if (userConfig != null && userConfig.getK002() != null && userConfig.getK002().getData() != null) {
                return userConfig.getK002();
            }
            else {
                AppConfig appConfig = this.configManager.getAppConfig();
                if (appConfig != null && appConfig.getK010() != null && appConfig.getK010() != null) {
                    // The fallback is a new K002 built from the K010 defaults on every call.
                    return new K002(appConfig.getK010());
                }
            }
        }

        return null;
    }

    public boolean hasShowNewsOnMyPage() {
        K002 k002 = loadK002();
        return k002 != null ? k002.getData().isShowNewsOnMyPage() : false;
    }

    public String getOrderQuantity1() {
        K002 k002 = loadK002();
        // Returns "0" when no settings block is available.
        return k002 != null ? k002.getData().getOrderQuantity1() : "0";
    }

    public boolean isTotalDepthForVisibleRows() {
        K002 k002 = loadK002();
        // Guards against null data and a null Boolean, so both end up as false.
        Boolean isTotalDepthForVisibleRows = (k002 != null) && (k002.getData() != null) ? k002.getData().isTotalDepthForVisibleRows() : null;
        return isTotalDepthForVisibleRows != null ? isTotalDepthForVisibleRows.booleanValue() : false;
    }

    public String getVOrderQuantity1() {
        K002 k002 = loadK002();
        return k002 != null ? k002.getData().getvOrderQuantity1() : "0";
    }

    /**
     * Returns an empty list when there is no block; otherwise it returns the three v-order slots
     * in order.
     */
    public List<String> getVOrderQuantities() {
        List<String> vOrderQuantities = new ArrayList<String>();
        K002 k002 = loadK002();
        if (k002 != null) {
            vOrderQuantities.add(k002.getData().getvOrderQuantity1());
            vOrderQuantities.add(k002.getData().getvOrderQuantity2());
            vOrderQuantities.add(k002.getData().getvOrderQuantity3());
        }
        return vOrderQuantities;
    }

    public Boolean getVoiceCommand() {
        K002 k002 = loadK002();
        // Returns Boolean.FALSE when no settings block exists.
        return k002 != null ? k002.getData().getVoiceCommand() : Boolean.FALSE;
    }

    public boolean hasPushNotificationSetting() {
        // Expects getAppConfig() to return a config that includes K001.
        return (configManager.getAppConfig().getK001().getPushNotificationSetting() != null);
    }

    public void setDepthRowCount(Integer value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setDepthRowCount(value);
            // Passes the caller's callback straight through.
            saveUserConfig(k002, callback);
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    public void setDisableScreenLock(boolean value, SettingCallback settingCallback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setDisableScreenLock(value);
            saveUserConfig(k002, settingCallback);
        }
        else {
            settingCallback.onFailure(new ResultException() {});
        }
    }

    public void setGraphTool(int value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setGraphTool(value);
            saveUserConfig(k002, new SettingCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ResultException error) {
                    callback.onFailure(error);
                }
            });
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    public void setSendOrdersWithoutApproval(boolean value, SettingCallback callback) {
        K002 k002 = loadK002();
        if (k002 != null) {
            k002.getData().setSendOrdersWithoutApproval(value);
            saveUserConfig(k002, new SettingCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailure(ResultException error) {
                    callback.onFailure(error);
                }
            });
        }
        else {
            callback.onFailure(new ResultException() {});
        }
    }

    /**
     * Exactly one method is called per completed request, and neither is called when
     * saveUserConfig skips the request.
     */
    public interface SettingCallback {
        void onSuccess();
        void onFailure(ResultException error);
    }
}
