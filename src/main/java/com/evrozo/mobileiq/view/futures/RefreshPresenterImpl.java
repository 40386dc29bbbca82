/*
 * Requests history rows for a market segment, with code category F, through BridgeRequestService
 * and passes the outcome to the attached RefreshView. The loader is shown before the request
 * starts. Each callback then hides it and delivers either the rows or the error. Menu titles are
 * taken directly from MenuFinder.
 */
package com.evrozo.mobileiq.view.futures;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;

import app.nav.BasePresenter;
import app.auth.session.BridgeRequestService;
import app.trading.codes.CodeCategory;
import app.trading.codes.MarketSegment;
import app.menu.sort.MenuFinder;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RefreshPresenterImpl extends BasePresenter<RefreshView> implements RefreshPresenter {

    private BridgeRequestService repository;

    private MenuFinder dataSource;

    public RefreshPresenterImpl(BridgeRequestService repo, MenuFinder source) {
        repository = repo;
        dataSource = source;
    }

    @Override
    public void loadData(MarketSegment mss) {
        // This call has no null check, so loadData may only be called while a view is attached.
        getView().showLoader();
        repository.requestHistory(mss, CodeCategory.F, CacheType.APPPEAR, new BridgeRequestService.HistoryCallback() {
            @Override
            public void onSuccess(LinkedHashMap<String, String[]> orders) {
                // The request is asynchronous, and the view may have been detached while it was
                // pending; in that case the result is dropped.
                if (getView() != null) {
                    // The map's keys are dropped, and the list keeps the map's insertion order.
                    // For example, entries a→r1, b→r2 become [r1, r2].
                    List<String[]> items = new ArrayList<String[]>(orders.values());
                    getView().hideLoader();
                    getView().showItems(items);
                }
            }

            @Override
            public void onError(ResultException e) {
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(e);
                }
            }
        });
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public String getMenuKey(ActionMenu menu) {
        return dataSource.getMenuTitle(menu);
    }
}
