/*
 * Supplies the chart token from DumrulManager and does nothing when a view attaches or detaches.
 */
package com.belmenex.mtxcharts.view;

import app.nav.BasePresenter;
import app.nav.View2;
import com.belmenex.dumrul.DumrulManager;

public class ChartPresenterImpl extends BasePresenter<View2> implements ChartPresenter {

    private DumrulManager dumrulManager;

    public ChartPresenterImpl(DumrulManager dumrulManager) {
        this.dumrulManager = dumrulManager;
    }

    @Override
    public String getToken() {
        // A null manager yields an empty string, so the script that embeds the token never
        // contains the text null.
        if (dumrulManager != null) {
            return dumrulManager.getToken();
        } else {
            return "";
        }
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }
}
