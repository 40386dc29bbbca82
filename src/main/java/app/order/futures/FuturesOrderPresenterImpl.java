/*
 * Presenter for futures orders that reuses the shared order flow from BaseOrderPresenter and fixes
 * the market segment to ISE_Futures. Its canSubmit reads the form state the base class holds:
 * quantity, time in force, order type, limit price and expiry date. On the first failing check it
 * asks the attached FuturesOrderView to show the matching FuturesOrderError and returns false.
 */
package app.order.futures;

import app.auth.session.MarketDataRequester;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.order.view.BaseOrderPresenter;
import app.trading.codes.MarketSegment;
import app.trading.codes.TimeInForce;

public class FuturesOrderPresenterImpl<VC extends FuturesOrderView> extends BaseOrderPresenter<VC>  implements FuturesOrderPresenter<VC> {


    public FuturesOrderPresenterImpl(UserSettings userSettings,
                                     MarketDataSubscriber mdStore,
                                     MarketDataRequester mdRequester,
                                     OrderManager orderService,
                                     LocaleFormatter localeFormatter,
                                     NumberFormatter priceFormatter) {

        super(userSettings, mdStore, mdRequester, orderService, localeFormatter, priceFormatter);
    }

    @Override
    public MarketSegment getMarket() {
        return MarketSegment.ISE_Futures;
    }

    @Override
    protected void onOrderLoaded() {

    }

    @Override
    protected boolean canSubmit() {

        // A null or non-positive quantity fails first, and the checks stop at the first failure,
        // so the user sees one error at a time.
        if (this.getOrderQty2() == null || this.getOrderQty2() <= 0.0) {
            this.getView().showError(FuturesOrderError.MISSING_QUANTITY);
            return false;
        }

        if (this.getOrderTime() == null) {
            this.getView().showError(FuturesOrderError.ORDER_TIME_ERROR);
            return false;
        }

        if (this.getOrderType2() == null) {
            this.getView().showError(FuturesOrderError.ORDER_TYPE_ERROR);
            return false;
        }

        // Order types the order manager treats as market need no limit price; any other type needs
        // a positive limit price, so 0.0 fails.
        if (!getOrderService().isMarketOrderType(getOrderType2()) && (this.getLimitPrice2() == null || this.getLimitPrice2() <= 0.0)) {
            this.getView().showError(FuturesOrderError.MISSING_PRICE);
            return false;
        } else if (this.getOrderTime().getKey().equals(TimeInForce.GoodTillDate.getStringValue()) && this.getExpireDate2() == null) {
            // Reached when the time in force is good-till-date but no expiry date is set.
            this.getView().showError(FuturesOrderError.MISSING_DATE);
            return false;

        }



        return true;
    }
}
