/*
 * Declares what the general settings screen can ask of its presenter, bound to GeneralSettingsView
 * through Presenter. The show methods open a selector, dialog or sub-screen, the set methods store
 * a chosen value, and getLanguage reads the current language back.
 */
package com.evrozo.mobileiq.view.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.TradingOptions;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailTabType;

import app.nav.Presenter;
import app.settings.enums.OrderViewType;

public interface GeneralSettingsPresenter extends Presenter<GeneralSettingsView> {


    void showThemeSelector();

    void showLanguageSelector();

    void showTimezoneSelector();

    void showNotificationSettings();

    /**
     * Several toggles take a boxed Boolean while setAutoRefresh takes a primitive, so only the
     * boxed ones can be passed null.
     */
    void setSoundEnabled(Boolean enabled);

    void showDepthSelector();

    void showFontSettings();

    void showSymbolSettings();

    void setAutoRefresh(boolean enabled);

    void setVibrationEnabled(Boolean enabled);

    void showPortfolioTimeout();

    void setDepthRowCount(TradingOptions.DepthRowCount rowCount);

    void setAlertEnabled(Boolean enabled);

    void showLanguageDialog();

    void setLanguage(SelectedLanguageProperty.Language language);

    void showPasswordSettings();

    void setDataSource(OrderViewType value);

    void showResetDialog();

    void setBiometricLogin(Boolean enabled);

    void showLogoutConfirmation();

    void setWatchlistSync(Boolean enabled);

    void setDefaultScreen(SymbolDetailTabType tab);

    void showChangePassword();

    void showAccountInfo();

    void showHelp();

    void showAbout();

    /**
     * This is the only getter, and it lets the view read the stored language back.
     */
    SelectedLanguageProperty.Language getLanguage();

    void setTheme(ThemeProperty.Theme theme);

    void showDisclaimer();

    void setNotificationsEnabled(Boolean enabled);

    /**
     * ChartProvider and TotalMode are used without imports, so both are types in this settings
     * package.
     */
    void setChartStyle(ChartProvider chartStyle);

    void setPortfolioTimeout(TradingOptions.PortfolioTimeout timeout);

    void showCurrencySettings();

    /**
     * The parameter keeps the name rowCount even though its type is ColumnLayout.
     */
    void setStartupView(ColumnLayout rowCount);

    void setRefreshInterval(TotalMode totalMode);

    void showDataUsage();

    void showOrderSettings();

    void showTradingSettings();
}
