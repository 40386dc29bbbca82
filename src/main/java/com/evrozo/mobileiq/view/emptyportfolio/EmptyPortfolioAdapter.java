/*
 * Keeps PositionListAdapter's behaviour but builds its rows from empty_portfolio_item, wrapped in
 * EmptyPortfolioViewHolder, which supplies the widget ids inside each row.
 */
package com.evrozo.mobileiq.view.emptyportfolio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.positions.PositionListAdapter;

import com.evrozo.mobileiq.R;

public class EmptyPortfolioAdapter extends PositionListAdapter {
    public EmptyPortfolioAdapter(NumberFormatter formatter, MarketDataRequester requester) {
        super(formatter, requester);
    }

    @Override
    public PositionListAdapter.PositionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // With attachToRoot false, the parent only supplies layout params; the list adds the row
        // itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_portfolio_item, parent, false);
        return new EmptyPortfolioViewHolder(view);
    }
}
