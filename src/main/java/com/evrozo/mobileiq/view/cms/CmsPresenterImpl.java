/*
 * Answers the CMS screen's queries from two injected helpers: the configuration manager supplies
 * the CMS id and the menu finder supplies titles. Attaching or detaching a view does nothing here.
 */
package com.evrozo.mobileiq.view.cms;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.BasePresenter;
import app.nav.View2;
import app.auth.session.ConfigManager;
import app.menu.sort.MenuFinder;

public class CmsPresenterImpl extends BasePresenter<View2> implements CmsPresenter {
    private ConfigManager session;
    private MenuFinder menuHandler;

    public CmsPresenterImpl(MenuFinder menuHandler, ConfigManager session) {
        this.session = session;
        this.menuHandler = menuHandler;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public String getCmsId() {
        String cmsId = "";

        // Both the app config and its K002 section must be present, otherwise the id stays empty
        // instead of a null dereference.
        if (session.getAppConfig() != null && session.getAppConfig().getK002() != null) {
            cmsId = session.getAppConfig().getK002().getCms();
        }

        return cmsId;
    }

    @Override
    public String getMenuTitle(ActionMenu menu) {
        return menuHandler.getMenuTitle(menu);
    }
}
