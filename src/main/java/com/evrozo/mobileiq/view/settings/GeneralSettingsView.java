/*
 * Lists the calls a presenter makes to push settings state into the general settings screen. These
 * cover values to display, option lists, dialogs, a loader and a lock flag. Choices come in pairs:
 * a method that passes the list of options, then a method that marks the current one.
 */
package com.evrozo.mobileiq.view.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.TradingOptions;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailTabType;

import app.nav.View2;
import app.settings.enums.OrderViewType;

import java.util.List;

public interface GeneralSettingsView extends View2 {

    void showMessage(String message);

    void showSettingsSaved();

    void setAutoRefresh(boolean autoRefresh);

    void setSoundEnabled(Boolean b);

    void setDefaultScreen(SymbolDetailTabType symbolDetailTab);

    /**
     * The theme setter takes a boolean beside the theme value.
     */
    void setTheme(ThemeProperty.Theme theme, boolean value);

    void showVersion(String versionName);

    void setNotificationsEnabled(Boolean notificationFlag);

    /**
     * The language arrives with isShouldChangeApp alongside it.
     */
    void showLanguage(SelectedLanguageProperty.Language curLang, boolean isShouldChangeApp);

    void showDataSource(OrderViewType value);

    void setAlertEnabled(Boolean aBoolean);

    void setBiometricLogin(Boolean aBoolean);


    void showLogoutDialog();

    void showTitle(String title);

    void setPushEnabled(Boolean push);

    void showLoginRequired();

    void showChartStyle(ChartProvider chartStyle);

    /**
     * This passes the offered timeouts; showPortfolioTimeout then marks which of them is current.
     */
    void showPortfolioTimeouts(List<TradingOptions.PortfolioTimeout> timeOuts);

    /**
     * The current choice among the offered timeouts; null when none of them holds the user's value.
     */
    void showPortfolioTimeout(TradingOptions.PortfolioTimeout timeOut);

    void showThemeSettings();

    void setVibrationEnabled(Boolean b);

    /**
     * This passes the offered row counts; showDepthRowCount then marks the current one.
     */
    void showDepthRowCounts(List<TradingOptions.DepthRowCount> rowCounts);

    /**
     * The current choice among the offered depth row counts; null when none of them holds the user's value.
     */
    void showDepthRowCount(TradingOptions.DepthRowCount rowCount);

    void setStartupView(ColumnLayout rowCount);

    void showRefreshInterval(TotalMode totalModeInterval);

    void showSettings();

    void refreshView();

    /**
     * hideLoader and showLoader are the loader pair, called around the slow work.
     */
    void hideLoader();

    void showLoader();

    void setLocked(boolean value);
}
