/*
 * Connects the general settings view to two kinds of storage: device properties (theme, language,
 * my page column layout) and the bridge-backed UserSettings. On attach it pushes every current
 * value to the view. Device settings are written and shown at once. Bridge settings are sent with
 * a callback from saved(), so the view shows the new value only after the save succeeds. The two
 * lookup helpers turn stored raw values back into the option objects that the view displays.
 */
package com.evrozo.mobileiq.view.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.TradingOptions;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.data.property.SymbolListDataTypeProperty;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailTabType;

import app.auth.session.UserSettings;
import app.nav.BasePresenter;
import app.settings.enums.OrderViewType;
import app.task.ResultException;

import java.util.List;

/**
 * The general settings screen: the theme and language kept on the device, the my page columns,
 * and the user settings kept on the bridge (chart, depth, portfolio timeout, push). Settings the
 * program keeps nowhere (sound, vibration, alerts, ...) and screens it does not have leave their
 * methods without effect.
 */
public class GeneralSettingsPresenterImpl extends BasePresenter<GeneralSettingsView> implements GeneralSettingsPresenter {
    private final ThemeProperty themeProperty;
    private final SelectedLanguageProperty languageProperty;
    private final SymbolListDataTypeProperty columnProperty;
    /**
     * Source of the bridge values and of the option lists. Its writes finish asynchronously
     * through SettingCallback.
     */
    private final UserSettings userSettings;

    public GeneralSettingsPresenterImpl(ThemeProperty themeProperty, SelectedLanguageProperty languageProperty,
                                        SymbolListDataTypeProperty columnProperty, UserSettings userSettings) {
        this.themeProperty = themeProperty;
        this.languageProperty = languageProperty;
        this.columnProperty = columnProperty;
        this.userSettings = userSettings;
    }

    @Override
    protected void onViewAttached2() {
        // false marks these as the stored values shown on attach; setTheme and setLanguage pass
        // true when the user changes a value.
        getView().setTheme(themeProperty.getValue(), false);
        getView().showLanguage(languageProperty.getValue(), false);
        // The stored graph tool code indexes ChartProvider.values(): 0 gives VELDEFEN and 1 gives
        // TRADING_VIEW. Any other code throws ArrayIndexOutOfBoundsException. setChartStyle stores
        // the ordinal, which is the reverse of this step.
        getView().showChartStyle(ChartProvider.values()[userSettings.getGraphTool()]);
        // A stored true shows VISIBLE_ROWS and false shows ALL_ROWS; setRefreshInterval maps back
        // the same way.
        getView().showRefreshInterval(userSettings.isTotalDepthForVisibleRows() ? TotalMode.VISIBLE_ROWS : TotalMode.ALL_ROWS);
        // Either value below may be null when nothing matches; the view then shows the row title
        // alone.
        getView().showPortfolioTimeout(currentPortfolioTimeout());
        getView().showDepthRowCount(currentDepthRowCount());
        getView().setStartupView(columnProperty.getValue());
    }

    @Override
    protected void onViewDetached2() {
    }

    /** The offered timeout (config k012) holding the user's value, or null. */
    private TradingOptions.PortfolioTimeout currentPortfolioTimeout() {
        List<TradingOptions.PortfolioTimeout> options = userSettings.getPortfolioTimeoutOptions();
        if (options != null) {
            for (TradingOptions.PortfolioTimeout option : options) {
                // Returns the first option whose value equals the stored timeout. The result is
                // null when the list is missing or no option matches.
                if (option.getValue() == userSettings.getPortfolioTimeout()) return option;
            }
        }
        return null;
    }

    /** The offered depth row count (config k012) holding the user's value, or null. */
    private TradingOptions.DepthRowCount currentDepthRowCount() {
        List<TradingOptions.DepthRowCount> options = userSettings.getDepthRowCountOptions();
        if (options != null) {
            for (TradingOptions.DepthRowCount option : options) {
                // Compared with equals, so the option's value must not be null.
                if (option.getValue().equals(userSettings.getDepthRowCount())) return option;
            }
        }
        return null;
    }

    /** Saves on the bridge; the view shows the new value, or the error. */
    private UserSettings.SettingCallback saved(Runnable show) {
        // The reply can arrive after the view has detached, so both branches check getView first.
        // On success the new value is shown before the saved notice.
        return new UserSettings.SettingCallback() {
            @Override
            public void onSuccess() {
                if (getView() != null) {
                    show.run();
                    getView().showSettingsSaved();
                }
            }

            @Override
            public void onFailure(ResultException error) {
                if (getView() != null) getView().showMessage(error.getMessage());
            }
        };
    }

    @Override
    public void showThemeSelector() {
        getView().showThemeSettings();
    }

    @Override
    public void setTheme(ThemeProperty.Theme theme) {
        // Device properties are written at once and need no callback, so the view updates in the
        // same call.
        themeProperty.setValue(theme);
        getView().setTheme(theme, true);
    }

    @Override
    public SelectedLanguageProperty.Language getLanguage() {
        return languageProperty.getValue();
    }

    @Override
    public void setLanguage(SelectedLanguageProperty.Language language) {
        languageProperty.setValue(language);
        getView().showLanguage(language, true);
    }

    @Override
    public void setStartupView(ColumnLayout rowCount) {
        columnProperty.setValue(rowCount);
        getView().setStartupView(rowCount);
    }

    @Override
    public void setChartStyle(ChartProvider chartStyle) {
        // Saves the ordinal as the graph tool code. For example, TRADING_VIEW is saved as 1, which
        // onViewAttached2 later reads back as TRADING_VIEW.
        userSettings.setGraphTool(chartStyle.ordinal(), saved(() -> getView().showChartStyle(chartStyle)));
    }

    @Override
    public void setRefreshInterval(TotalMode totalMode) {
        userSettings.setTotalDepthForVisibleRows(totalMode == TotalMode.VISIBLE_ROWS, saved(() -> getView().showRefreshInterval(totalMode)));
    }

    @Override
    public void setDepthRowCount(TradingOptions.DepthRowCount rowCount) {
        // Only the option's value is stored; currentDepthRowCount finds the option again by equals
        // on the next attach.
        userSettings.setDepthRowCount(rowCount.getValue(), saved(() -> getView().showDepthRowCount(rowCount)));
    }

    @Override
    public void setPortfolioTimeout(TradingOptions.PortfolioTimeout timeout) {
        userSettings.setPortfolioTimeout(timeout.getValue(), saved(() -> getView().showPortfolioTimeout(timeout)));
    }

    @Override
    public void setNotificationsEnabled(Boolean enabled) {
        // A null argument is saved as false, but the view is given the argument unchanged.
        userSettings.setPushNotification(Boolean.TRUE.equals(enabled), saved(() -> getView().setNotificationsEnabled(enabled)));
    }

    @Override
    public void showLogoutConfirmation() {
        getView().showLogoutDialog();
    }

    @Override
    public void showLanguageSelector() {
    }

    @Override
    public void showTimezoneSelector() {
    }

    @Override
    public void showNotificationSettings() {
    }

    @Override
    public void setSoundEnabled(Boolean enabled) {
    }

    @Override
    public void showDepthSelector() {
        // The chooser opens only when the config supplied depth options; otherwise the tap has no
        // effect.
        if (userSettings.getDepthRowCountOptions() != null) getView().showDepthRowCounts(userSettings.getDepthRowCountOptions());
    }

    @Override
    public void showFontSettings() {
    }

    @Override
    public void showSymbolSettings() {
    }

    @Override
    public void setAutoRefresh(boolean enabled) {
    }

    @Override
    public void setVibrationEnabled(Boolean enabled) {
    }

    @Override
    public void showPortfolioTimeout() {
        // Same rule as showDepthSelector: with no timeout options nothing opens.
        if (userSettings.getPortfolioTimeoutOptions() != null) getView().showPortfolioTimeouts(userSettings.getPortfolioTimeoutOptions());
    }

    @Override
    public void setAlertEnabled(Boolean enabled) {
    }

    @Override
    public void showLanguageDialog() {
    }

    @Override
    public void showPasswordSettings() {
    }

    @Override
    public void setDataSource(OrderViewType value) {
    }

    @Override
    public void showResetDialog() {
    }

    @Override
    public void setBiometricLogin(Boolean enabled) {
    }

    @Override
    public void setWatchlistSync(Boolean enabled) {
    }

    @Override
    public void setDefaultScreen(SymbolDetailTabType tab) {
    }

    @Override
    public void showChangePassword() {
    }

    @Override
    public void showAccountInfo() {
    }

    @Override
    public void showHelp() {
    }

    @Override
    public void showAbout() {
    }

    @Override
    public void showDisclaimer() {
    }

    @Override
    public void showCurrencySettings() {
    }

    @Override
    public void showDataUsage() {
    }

    @Override
    public void showOrderSettings() {
    }

    @Override
    public void showTradingSettings() {
    }
}
