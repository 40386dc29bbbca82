/*
 * Gives PositionScreenHolder the empty-portfolio layout's ids for the select button, the sell
 * button and the position list, so the shared position screen code finds these widgets.
 */
package com.evrozo.mobileiq.view.emptyportfolio;

import app.positions.PositionScreenHolder;

import com.evrozo.mobileiq.R;

public class EmptyPortfolioIds extends PositionScreenHolder {
    @Override
    protected int getSelectButtonId() {
        return R.id.btn_active;
    }

    @Override
    protected int getSellButtonId() {
        return R.id.btn_empty_portfolio_action;
    }

    @Override
    protected int getPositionListId() {
        return R.id.rv_empty_portfolio;
    }
}
