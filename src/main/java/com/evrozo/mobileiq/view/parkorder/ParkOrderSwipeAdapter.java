/*
 * Builds classic, swipeable rows for the park order list. It keeps ClassicOrderAdapter's behaviour
 * and collaborators and only swaps in the park order swipe layout and ParkOrderSwipeHolder, which
 * supplies the column ids and the send and delete swipe actions.
 */
package com.evrozo.mobileiq.view.parkorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.order.ui.ClassicOrderAdapter;
import app.order.ui.ParkOrderMenuListener;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.R;

public class ParkOrderSwipeAdapter extends ClassicOrderAdapter {

    public ParkOrderSwipeAdapter(MarketDataRequester symbolRepository, NumberFormatter numberFormatter, LocaleFormatter localeFormatter, SelectedLanguageProperty selectedLanguageProperty, ParkOrderMenuListener menuListener) {
        super(symbolRepository, numberFormatter, localeFormatter, selectedLanguageProperty, menuListener);
    }

    @Override
    public ClassicOrderHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The row is not attached to the parent here, because the RecyclerView attaches rows
        // itself.
        View view = inflater.inflate(R.layout.layout_park_order_item_swipe, viewGroup, false);
        return new ParkOrderSwipeHolder(view);
    }

}
