/*
 * MenuBaseFragment drives this contract. It passes clicks, the initial menu, account choices,
 * dialog options, login confirmation and logout to the presenter. After activity results it reads
 * the current or pending menu, and on timeout it reads the session.
 */
package com.evrozo.mobileiq.view.menu;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.Presenter;
import app.auth.session.LoginManager;

/**
 * Presenter contract for the action menu screen.
 *
 * @param <VC> view contract type
 */
public interface MenuPresenter<VC extends MenuView> extends Presenter<VC> {

    void openMenu(ActionMenu menu);

    void selectAccount(String accountCode);

    void updateMenu(ActionMenu menu);

    ActionMenu getCurrentMenu();

    LoginManager getSession();

    void applyOption(BaseMenuPresenter.TradeMode tradeMode, boolean isSafe);

    void reloadItems();

    void applySettings(boolean canceled, boolean confirmed);

    void handleMenu(ActionMenu menu);

    void confirmAction();

    ActionMenu getPendingMenu();

    void onLogout();
}
