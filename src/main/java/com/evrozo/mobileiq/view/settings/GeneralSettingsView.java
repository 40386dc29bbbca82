package com.evrozo.mobileiq.view.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.TradingOptions;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailTabType;

import app.nav.View2;
import app.settings.enums.OrderViewType;

import java.util.List;

/**
 * Settings view driven by the presenter. Several flags are boxed Boolean, so null can arrive.
 */
public interface GeneralSettingsView extends View2 {

    void showMessage(String message);

    void showSettingsSaved();

    void setAutoRefresh(boolean autoRefresh);

    void setSoundEnabled(Boolean b);

    void setDefaultScreen(SymbolDetailTabType symbolDetailTab);

    void setTheme(ThemeProperty.Theme theme, boolean value);

    void showVersion(String versionName);

    void setNotificationsEnabled(Boolean notificationFlag);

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
     * Receives the full option list to pick from, not only the current choice.
     */
    void showPortfolioTimeouts(List<TradingOptions.PortfolioTimeout> timeOuts);

    void showThemeSettings();

    void setVibrationEnabled(Boolean b);

    /**
     * The option list for depth rows, matching setDepthRowCount on the presenter.
     */
    void showDepthRowCounts(List<TradingOptions.DepthRowCount> rowCounts);

    void setStartupView(ColumnLayout rowCount);

    void showRefreshInterval(TotalMode totalModeInterval);

    void showSettings();

    void refreshView();

    void hideLoader();

    void showLoader();

    void setLocked(boolean value);
}
