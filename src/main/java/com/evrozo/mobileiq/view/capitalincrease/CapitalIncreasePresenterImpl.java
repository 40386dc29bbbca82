/*
 * Chooses what the capital-increase view shows, based on one stored symbol. An empty symbol makes
 * it ask for the symbol search in onViewAttached2 and show the empty text on refresh. Any other
 * symbol makes refresh load business data and hide the empty text. setSymbol must be called before
 * either path, since both compare the symbol with the empty string.
 */
package com.evrozo.mobileiq.view.capitalincrease;

import app.nav.BasePresenter;

public class CapitalIncreasePresenterImpl extends BasePresenter<CapitalIncreaseView> implements CapitalIncreasePresenter {

    private String symbol;

    @Override
    protected void onViewAttached2() {
        if (getView() != null && symbol.equals("")) {
            getView().showSymbolSearch();
        }
    }

    @Override
    protected void onViewDetached2() {}

    @Override
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void refresh() {
        if (!symbol.equals("")) {
            if (getView() != null) {
                getView().showBusinessData(symbol);
                getView().hideEmptyText();
            }
        } else {
            getView().showEmptyText();
        }
    }

}
