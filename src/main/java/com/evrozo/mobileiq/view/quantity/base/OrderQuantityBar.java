/*
 * An abstract share-order presenter that tags every order item it builds with a parent order id.
 * The constructor passes its twelve dependencies unchanged to IseShareOrderPresenter. setParentId
 * stores the id, and buildOrderItem takes the item the base class builds and writes that id into
 * the item's ID before returning it. setParentId must therefore run before an order is built for
 * the link to appear. Until then, parentOrderId is null and null is written as the parent id.
 */
package com.evrozo.mobileiq.view.quantity.base;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.auth.session.BridgeRequestService;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.ViopAfterHoursChecker;
import app.auth.session.OrderManager;
import app.auth.session.CompanyLoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.UserSettings;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.order.quantity.IseShareOrderPresenter;
import app.order.quantity.OrderQuantityView;

public abstract class OrderQuantityBar<VC extends OrderQuantityView> extends IseShareOrderPresenter<VC> {

    private String parentOrderId;

    public OrderQuantityBar(ViopAfterHoursChecker newsRepository, Logger logger, UserSettings userSettings, CompanyLoginManager productRepository, BridgeRequestService bridgeRequestService, LoginManager authManager, OrderManager orderTypeRepository, MarketDataRequester symbolSettings, MarketDataSubscriber marketDataRequester, OrderQuantitytBarProperty orderQuantitytBarProperty, LocaleFormatter localeFormatter, NumberFormatter formatter) {
        super(newsRepository, logger, userSettings, productRepository, bridgeRequestService, authManager, orderTypeRepository, symbolSettings, marketDataRequester, orderQuantitytBarProperty, localeFormatter, formatter);
    }



    /**
     * The item's getID() must be non-null here; the base builds the item and this override only
     * sets its parent id.
     */
    @Override
    protected MTXBridgeOrderItem buildOrderItem() {
        MTXBridgeOrderItem orderRequest = super.buildOrderItem();
        orderRequest.getID().setParentID(parentOrderId);
      return  orderRequest;
    }
    public void setParentId(String id){
        this.parentOrderId = id;
    }
}
