/*
 * Park order version of the generic order list. It passes the column header layout and shared
 * formatters to OrderListFragment. It also supplies the list layout and the two adapters the base
 * class asks for: a card adapter and a classic adapter whose rows can be swiped. Both adapters get
 * the same repository, formatters, language property and menu listener.
 */
package com.evrozo.mobileiq.view.parkorder;

import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.order.ui.CardOrderAdapter;
import app.order.ui.ClassicOrderAdapter;
import app.order.ui.OrderListFragment;
import app.order.ui.OrderView;
import app.order.ui.ParkOrderMenuListener;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.R;

public class ParkOrderListView extends OrderListFragment<ParkOrderColumnsLayout> {

    public ParkOrderListView(ParkOrderColumnsLayout orderHeader, OrderView orderView, MarketDataRequester symbolRepository, NumberFormatter numberFormatter, LocaleFormatter localeFormatter, SelectedLanguageProperty selectedLanguageProperty) {
        super(orderHeader, orderView, symbolRepository,numberFormatter, localeFormatter, selectedLanguageProperty);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_park_orders_list;
    }

    @Override
    protected CardOrderAdapter createCardAdapter(MarketDataRequester symbolRepository, NumberFormatter numberFormatter, LocaleFormatter localeFormatter, SelectedLanguageProperty selectedLanguageProperty, ParkOrderMenuListener menuListener) {
        return new ParkOrderCardAdapter(symbolRepository,numberFormatter, localeFormatter, selectedLanguageProperty, menuListener);
    }

    @Override
    protected ClassicOrderAdapter createClassicAdapter(MarketDataRequester symbolRepository, NumberFormatter numberFormatter, LocaleFormatter localeFormatter, SelectedLanguageProperty selectedLanguageProperty, ParkOrderMenuListener menuListener) {
        // The classic slot gets the swipe adapter, so classic rows take their send and delete
        // swipe actions from ParkOrderSwipeHolder.
        return new ParkOrderSwipeAdapter(symbolRepository,numberFormatter, localeFormatter, selectedLanguageProperty, menuListener);
    }
}
