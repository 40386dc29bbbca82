/*
 * Contract RefreshFragment uses to request rows for a market segment and to turn its ActionMenu
 * into subtitle text.
 */
package com.evrozo.mobileiq.view.futures;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.Presenter;
import app.trading.codes.MarketSegment;

public interface RefreshPresenter extends Presenter<RefreshView> {

    public void loadData(MarketSegment mss);

    public String getMenuKey(ActionMenu menu);
}
