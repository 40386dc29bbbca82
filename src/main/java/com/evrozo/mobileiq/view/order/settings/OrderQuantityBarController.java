/*
 * Specializes ViopOrderPresenter for OrderFormView2 and adds no behavior, fields or overrides of
 * its own. The constructor only forwards its thirteen collaborators to the superclass, so any
 * change to the parent constructor's parameters must be mirrored here. SearchPickerDialog takes an
 * instance, gives it to its own superclass, and keeps it to read the selected symbol when showing
 * the symbol list.
 */
package com.evrozo.mobileiq.view.order.settings;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty;
import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.auth.session.BridgeRequestService;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.auth.session.ViopAfterHoursChecker;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.logging.Logger;
import app.order.form.OrderFormView2;
import app.order.form.ViopOrderPresenter;

public class OrderQuantityBarController extends ViopOrderPresenter<OrderFormView2> {

    public OrderQuantityBarController(
            ViopAfterHoursChecker viopAfterHoursChecker,
            Logger logger,
            DumrulDatabaseManager sqliteHelper,
            UserSettings userSettings,
            CompanyLoginManager mtManager,
            BridgeRequestService bridgeRequestService,
            LoginManager sessionState,
            OrderManager orderManger,
            MarketDataRequester marketDataRequester,
            MarketDataSubscriber marketDataSubscriber,
            OrderQuantitytBarProperty property,
            LocaleFormatter localeFormatter,
            NumberFormatter numberFormatter
    ) {
        // Every argument is passed through unchanged in declaration order. This class keeps no
        // reference to any of them, so all state lives in ViopOrderPresenter.
        super(
                viopAfterHoursChecker,
                logger,
                sqliteHelper,
                userSettings,
                mtManager,
                bridgeRequestService,
                sessionState,
                orderManger,
                marketDataRequester,
                marketDataSubscriber,
                property,
                localeFormatter,
                numberFormatter
        );
    }

}
