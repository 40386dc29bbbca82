package com.evrozo.mobileiq.view.main;

import app.nav.View2;
import app.task.ResultException;
import com.evrozo.mobileiq.order.Order;
import com.evrozo.mobileiq.view.symboldetail.tabs.DetailTab;

/**
 * Calls the presenter can make on the main screen.
 */
public interface MainView extends View2
{

    void toggleDrawer();

    void showSymbolSearch();

    void showError(ResultException error);

    void showSearchResults();

    void showEmptyState();

    void hideError();

    void openDetailTab(DetailTab tab, String symbol);

    void showSearchHint();

    void hideKeyboard();

    void clearSearch();

    void closeScreen();

    void showWelcomeScreen();

    void showSessionInfo();

    void setSelectedTab(int index);

    void showSymbolList();

    void openHomeScreen();

    void refreshScreen();

    void openSettingsScreen();

    void setSearchEnabled(boolean enabled);

    void showMenu();

    void hideMenu();

    void showAccountInfo();

    void refreshSymbols();

    void showMenuItems();

    void showDate();

    void showTitle();

    void openHelpScreen();

    void showRetry();

    void setUserIdText(String userId);

    void showNoConnection();

    void showConfigSaveSuccess();

    void showConfigSaveError();

    void hideDate();

    void showConfigPartialSuccess();

    void openProfileScreen();

    void showSymbolTradeBlocked(String symbol);

    /**
     * The int is passed through as-is, and its meaning is left to the implementation.
     */
    void showMessage(int i, String message);

    void showNotification(int i, String messages);

    /**
     * MainActivity implements this by asking its UpdateChecker to show the update dialog.
     */
    void checkForUpdate();

    void showUpdateNeeded(String minVersion);

    void dismissDialogs();

    void showLoader();

    void hideLoader();

    /**
     * MainActivity responds by opening the formation analysis screen.
     */
    void onDataLoaded();

    void setVersionText(String versionName);

    void onSpeechError(int error);

    void showDefaultView();

    void showAccountList();

    void hideAccountList();

    void showOrderResult(boolean success, Order order);

}
