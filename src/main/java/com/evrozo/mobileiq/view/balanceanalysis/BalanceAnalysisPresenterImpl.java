/*
 * Keeps the selected symbol and, on refreshContent, replays it to the attached view as progress,
 * title and data calls.
 */
package com.evrozo.mobileiq.view.balanceanalysis;

import app.nav.BasePresenter;

public class BalanceAnalysisPresenterImpl extends BasePresenter<BalanceAnalysisView> implements BalanceAnalysisPresenter {
    /**
     * Starts empty rather than null, so the view's empty check picks the plain title until a
     * symbol is set.
     */
    private String symbol = "";

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    BalanceAnalysisPresenterImpl() {
    }

    @Override
    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public void setSymbol(String str) {
        this.symbol = str;
    }

    @Override
    public void refreshContent() {
        // getView must return an attached view here; the fragment attaches in onCreate, before its
        // first refresh.
        getView().showProgress();
        getView().setTitle(this.symbol);
        getView().showBalanceData(this.symbol);
    }
}
