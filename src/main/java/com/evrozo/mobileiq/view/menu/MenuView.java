/*
 * MenuBaseFragment implements every method here. Most open methods start a child screen or an
 * activity for a result, and results come back through its onActivityResult.
 */
package com.evrozo.mobileiq.view.menu;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.View2;
import app.task.ResultException;

import java.util.List;

/**
 * View contract for the action menu screen: menu list, navigation to the screens a menu item
 * opens, dialogs and loading state.
 */
public interface MenuView extends View2 {

    void openOrderScreen(ActionMenu menu);

    void refreshList();

    void openAlertScreen(ActionMenu menu);

    void updateMenu(ActionMenu menu);

    /**
     * MenuBaseFragment treats the first argument as a URL and the second as the page title, and
     * opens them in the secure web view.
     */
    void openSymbolDialog(String symbol, String extraInfo);

    void openPortfolioScreen();

    void openCashScreen(ActionMenu menu);

    void openOrderEntry(ActionMenu menu);

    void openTradeForm(ActionMenu menu);

    void openLoginScreen();

    void openCurrentScreen(ActionMenu menu);

    void openQuickOrder(ActionMenu menu);

    /**
     * MenuBaseFragment opens the message text as a URL in a custom tab.
     */
    void showMessage(String message);

    void showLogoutDialog();

    void updateMenus(ActionMenu[] menus);

    void openSelectionScreen(ActionMenu menu, List<String> symbols);

    void showError(String message);

    void openDetailScreen(ActionMenu menu);

    void showFailure(ResultException e);

    void openPriceAlert(ActionMenu menu);

    void showInfoDialog();

    void openWatchlist(ActionMenu menu);

    void openPortfolioLogin();

    void setPageTitle(String message);

    void showAccountPicker();

    void showWarning(String message);

    void openOrderForm(ActionMenu menu);

    void hideLoader();

    void showSessionDialog();

    /**
     * Same arguments as openSymbolDialog, but MenuBaseFragment opens the plain web view.
     */
    void openSymbolPage(String symbol, String extraInfo);

    void openOrderDialog(ActionMenu menu);

    /**
     * The selected code is preselected, and the user's choice comes back through the picker's
     * submit callback.
     */
    void showAccountList(List<String> accountCodes, String selectedCode);

    void openPositionScreen(ActionMenu menu);

    void showLoader();

    void showInfo(String message);

    void openShareDetail(ActionMenu menu);

    /**
     * MenuBaseFragment launches the installed app, or opens its store page when there is no launch
     * intent.
     */
    void openApp(String packageName);
}
