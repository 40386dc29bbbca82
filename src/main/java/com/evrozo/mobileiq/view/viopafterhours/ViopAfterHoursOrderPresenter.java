/*
 * An order detail presenter that, after the base binding, shows the order quantity with no
 * decimals as the side description and blanks the average price for market orders. It keeps its
 * own references to the formatter and order manager it passes to the base, so bindOrder can use
 * them.
 */
package com.evrozo.mobileiq.view.viopafterhours;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.auth.session.ViopAfterHoursChecker;
import app.auth.session.OrderManager;
import app.auth.session.MarketDataRequester;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.order.detail.mvp.OrderDetailPresenterImpl;
import app.order.detail.mvp.OrderDetailView;
import app.trading.codes.MarketSegment;

public class ViopAfterHoursOrderPresenter extends OrderDetailPresenterImpl<OrderDetailView> {

    private NumberFormatter formatter;
    private OrderManager orderTypeRepository;

    public ViopAfterHoursOrderPresenter(ViopAfterHoursChecker newsRepository, OrderManager orderTypeRepository, MarketDataRequester symbolSettings, NumberFormatter formatter, LocaleFormatter localeSettings) {
        super(newsRepository, orderTypeRepository, symbolSettings, formatter, localeSettings);
        this.formatter = formatter;
        this.orderTypeRepository = orderTypeRepository;
    }


    @Override
    public void bindOrder(MTXBridgeOrderItem order) {
        super.bindOrder(order);
        // The quantity is formatted with zero decimal places before it is shown.
        getView().setSideDescription(formatter.formatFixed(order.getOrderQty(), 0));
        // The order types come from the market segment for the order's exchange id. If the list is
        // null, the quantity is the only extra binding. Each type's getKey() must be non-null,
        // because equals is called on it.
        OrderType[] orderTypeList = orderTypeRepository.getOrderTypes(MarketSegment.fromValue(order.getExchangeId()));
        if (orderTypeList != null) {
            for (OrderType orderType : orderTypeList) {
                // The loop stops at the first type whose key matches. If that type is a market
                // order, the average price is set to an empty string, which
                // ViopAfterHoursPresenter.setAveragePrice shows as "-".
                if (orderType.getKey().equals(order.getOrderType())) {
                    if(orderTypeRepository.isMarketOrderType(orderType)){
                        getView().setAveragePrice("");

                    }
                    break;
                }
            }
        }
    }
}
