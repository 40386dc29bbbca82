/*
 * Adds no behaviour of its own: the constructor hands all twelve dependencies to OrderQuantityBar,
 * so instances build order items exactly as that class does, including the parent id set through
 * setParentId.
 */
package com.evrozo.mobileiq.view.quantity.base;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty;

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
import app.order.quantity.OrderQuantityView;

/**
 * Concrete bar bound to the plain OrderQuantityView type, so OrderQuantityDialogBase can hold it
 * directly and call setParentId and getSelectedSymbol on it.
 */
public  class OrderQuantityBarDefault extends OrderQuantityBar<OrderQuantityView> {

    /**
     * Each argument goes in the same position to OrderQuantityBar, which passes the same list on
     * to IseShareOrderPresenter, so a change to the order must be made in all three.
     */
    public OrderQuantityBarDefault(ViopAfterHoursChecker newsRepository, Logger logger, UserSettings userSettings, CompanyLoginManager productRepository, BridgeRequestService bridgeRequestService, LoginManager authManager, OrderManager orderTypeRepository, MarketDataRequester symbolSettings, MarketDataSubscriber marketDataRequester, OrderQuantitytBarProperty orderQuantitytBarProperty, LocaleFormatter localeFormatter, NumberFormatter formatter) {
        super(newsRepository, logger, userSettings, productRepository, bridgeRequestService, authManager, orderTypeRepository, symbolSettings, marketDataRequester, orderQuantitytBarProperty, localeFormatter, formatter);
    }
}
