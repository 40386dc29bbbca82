/*
 * Callbacks the main presenter uses to drive its screen. They cover showing errors, loaders and
 * config save results, setting the version and account texts, and reflecting microphone state.
 * Most of the remaining calls open one of the many child pages reached from the menu. Each
 * implementation decides how every page is opened.
 */
package com.evrozo.mobileiq.view.main;

import app.nav.View2;
import app.task.ResultException;
import com.evrozo.mobileiq.order.Order;
import com.evrozo.mobileiq.view.symboldetail.tabs.DetailTab;

public interface MainView extends View2
{

    void showError(ResultException error);

    void closeScreen();

    void closeDrawer();

    void showSymbolTradeBlocked(String symbol);

    void checkForUpdate();

    /**
     * Receives the url that goes with the update notice, as given by the caller.
     */
    void showUpdateNeeded(String url);

    void showLoader();

    void hideLoader();

    void onDataLoaded();

    void setVersionText(String versionName);

    void setAccountIdText(String accountId);

    void setMicListening(boolean isListening);

    void onSpeechError(int error);

    void showIntroTour();

    void hideIntroTour();

    void showConfigSaveSuccess();

    void showConfigSaveError();

    void showConfigErrorMessage(String message);

    void showConfigPartialSuccess();

    /**
     * Takes a flag for whether only price and quantity changed, plus the order it applies to.
     */
    void openOrderEntry(boolean isOnlyPriceQuantityChanged, Order order);

    void openSymbolDetail(DetailTab identifier, String symbol);

    void selectNewsTab();

    void openLogin();

    void openMenuPage();

    void openAbout();

    void openContact();

    void openSupport();

    void openLogSend();

    void openSettings();

    void openAlarms();

    void openChart();

    void openNdChart();

    void openYieldTable();

    void openCapitalIncrease();

    void showCompanyCard();

    void openSymbolTwitter();

    void openSwapAnalysis();

    void openBalanceAnalysis();

    void openPivotAnalysis();

    void openRaisingVolume();

    void showRaisingFallingVolume();

    void showVolumeList();

    void openCurrencyConverter();

    void openMoneyIncomes();

    void openBesFunds();

    void showLicenseUpdate();

    void showPrimeScreen();

    void openNotificationList();

    void openNotifications();

    void showReservationClause(int id);

    void openResearchPage(int titleId, String url);

    void openReportsPage(int titleId, String url);

}
