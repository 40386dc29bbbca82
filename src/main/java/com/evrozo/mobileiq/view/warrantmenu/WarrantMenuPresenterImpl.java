/*
 * Presenter for the menu screen, built on BaseMenuPresenter, which receives every constructor
 * dependency. It pushes menus to the view from one of two sources: the parent menu's sub menus
 * when a parent exists, otherwise the menu helper's top-level list. It does this when a view
 * attaches and, through loadMenu, after a session timeout.
 */
package com.evrozo.mobileiq.view.warrantmenu;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobileiq.data.TmiTypeProperty;
import com.evrozo.mobileiq.data.property.TmiPasswordRequestProperty;
import com.evrozo.mobileiq.data.property.TmiServerProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.menu.BaseMenuPresenter;

import app.usecase.TokenListUseCase;
import app.auth.session.ConfigManager;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.menu.sort.MenuFinder;
import app.logging.Logger;

public class WarrantMenuPresenterImpl extends BaseMenuPresenter<WarrantMenuView> implements WarrantMenuPresenter {

    public WarrantMenuPresenterImpl(MarketDataRequester marketDataStore, MenuFinder menuHandler, CompanyLoginManager companyLoginManager, LoginManager loginManager, UpdateChecker updateChecker, TokenListUseCase tokenListUseCase, ConfigManager session, TmiPasswordRequestProperty tmiPropertyPasswordRequest, TmiServerProperty tmiPropertyServer, TmiTypeProperty tmiPropertyType, Logger logger) {
        super(marketDataStore, menuHandler, companyLoginManager, loginManager, updateChecker, tokenListUseCase, session, tmiPropertyPasswordRequest, tmiPropertyServer, tmiPropertyType, logger);
    }

    @Override
    public void loadMenu() {
        // Nothing happens without an attached view. A parent menu that needs no login also leaves
        // the shown list unchanged.
        if (getView() != null) {
            // The root screen (no parent menu) reloads its menus too.
            if (getParentMenu() == null || getParentMenu().isLoginRequired()) {
                getView().updateMenus(getParentMenu() != null ? getParentMenu().getSubMenu() : getMenuHelper().getMenus());
            }
        }
    }

    @Override
    protected void onViewAttached2() {
        if (getView() != null) {
            // Same source choice as in loadMenu, but applied on every attach, whatever the
            // parent's login setting.
            ActionMenu[] menus = getParentMenu() != null ? getParentMenu().getSubMenu() : getMenuHelper().getMenus();

            getView().updateMenus(menus);
        }
    }
}
