/*
 * Points the shared PositionViewHolder at this row layout's widgets: a checkbox and text views for
 * amount, quantity, status and symbol. Each id must exist in empty_portfolio_item, the layout that
 * EmptyPortfolioAdapter inflates for these holders.
 */
package com.evrozo.mobileiq.view.emptyportfolio;

import android.view.View;

import app.positions.PositionListAdapter;

import com.evrozo.mobileiq.R;

public class EmptyPortfolioViewHolder extends PositionListAdapter.PositionViewHolder {
    public EmptyPortfolioViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int getCheckBoxId() {
        return R.id.cb_empty_portfolio;
    }

    @Override
    protected int getAmountId() {
        return R.id.tv_empty_portfolio_amount;
    }

    @Override
    protected int getQtyId() {
        return R.id.tv_empty_portfolio_count;
    }

    @Override
    protected int getDescriptionId() {
        return R.id.tv_empty_portfolio_status;
    }

    @Override
    protected int getSymbolId() {
        return R.id.tv_empty_portfolio_stock;
    }
}
