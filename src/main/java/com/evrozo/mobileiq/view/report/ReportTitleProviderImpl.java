/*
 * Answers titleOf by delegating to the MenuFinder given to the constructor. Its attach and detach
 * hooks are empty, so it does no work of its own when a view attaches or detaches.
 */
package com.evrozo.mobileiq.view.report;

import app.nav.View2;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.menu.sort.MenuFinder;
import app.nav.BasePresenter;

public class ReportTitleProviderImpl extends BasePresenter<View2> implements ReportTitleProvider {

    private MenuFinder resolver;

    public ReportTitleProviderImpl(MenuFinder resolver) {
        this.resolver = resolver;
    }

    @Override
    public String titleOf(ActionMenu actionMenu) {
        return resolver.getMenuTitle(actionMenu);
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }
}
