/*
 * Builds card-style rows for the park order list. The adapter passes every collaborator straight
 * to CardOrderAdapter and changes only view creation. Each card is inflated from the park order
 * card layout and wrapped in a ParkOrderCardHolder, which names the view ids that the base holder
 * binds to.
 */
package com.evrozo.mobileiq.view.parkorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.order.ui.CardOrderAdapter;
import app.order.ui.ParkOrderMenuListener;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.R;

public class ParkOrderCardAdapter extends CardOrderAdapter {
    public ParkOrderCardAdapter(MarketDataRequester symbolRepository, NumberFormatter numberFormatter, LocaleFormatter localeFormatter, SelectedLanguageProperty selectedLanguageProperty, ParkOrderMenuListener menuListener) {
        super(symbolRepository, numberFormatter, localeFormatter, selectedLanguageProperty, menuListener);
    }

    @Override
    public CardOrderHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView attaches each row itself. The parent is
        // still passed so the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.layout_park_order_item_card, viewGroup, false);
        return new ParkOrderCardHolder(view);
    }
}
