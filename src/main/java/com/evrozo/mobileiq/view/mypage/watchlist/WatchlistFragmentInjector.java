/*
 * Static setters that fill MyPageFragment's package-private presenter, list presenter and
 * update-checker fields. They must run before onFragmentViewCreated uses the two presenters.
 */
package com.evrozo.mobileiq.view.mypage.watchlist;

import com.evrozo.mobileiq.settings.UpdateChecker;

import app.trade.order.panel.OrderRowHolder;
import app.trade.order.panel.QuickOrderPanel;
import app.trade.order.panel.QuickOrderPresenter;

public final class WatchlistFragmentInjector {
    public static void setPresenter(MyPageFragment target, WatchlistPresenter value) {
        target.presenter = value;
    }
    public static void setListPresenter(MyPageFragment target, QuickOrderPresenter<QuickOrderPanel, OrderRowHolder> value) {
        target.listPresenter = value;
    }
    public static void setLoginChecker(MyPageFragment target, UpdateChecker value) {
        target.loginChecker = value;
    }
}
