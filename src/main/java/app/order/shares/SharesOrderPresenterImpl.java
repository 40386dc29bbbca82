/*
 * Presenter for shares orders on the ISE_Shares segment that adds an iceberg-style visible
 * quantity to the shared BaseOrderPresenter flow. The visible quantity lives in the quantity field
 * and is copied into the order item's max floor on each step or text entry. It is then echoed to
 * the SharesOrderView as a zero-decimal string. visibleQuantityEnabled starts false and only
 * onOrderLoaded sets it. canSubmit runs the shared checks, then the visible-quantity rules, then
 * the midpoint cost limits.
 */
package app.order.shares;

import app.auth.session.MarketDataRequester;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.order.view.BaseOrderPresenter;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderType2;
import app.trading.codes.TimeInForce;

public class SharesOrderPresenterImpl<VC extends SharesOrderView> extends BaseOrderPresenter<VC> implements SharesOrderPresenter<VC> {

    private Double quantity = 0.0;
    /**
     * True only when the loaded order had a positive max floor; it gates the visible-quantity
     * checks in canSubmit, and later edits do not change it.
     */
    private boolean visibleQuantityEnabled = false;

    public SharesOrderPresenterImpl(UserSettings userSettings,
                                    MarketDataSubscriber mdStore,
                                    MarketDataRequester mdRequester,
                                    OrderManager orderService,
                                    LocaleFormatter localeFormatter,
                                    NumberFormatter priceFormatter) {

        super(userSettings, mdStore, mdRequester, orderService, localeFormatter, priceFormatter);
    }

    @Override
    public void increaseQuantity() {
        quantity = quantity + 1;

        getOrderItem().setMaxFloor(quantity);

        ((SharesOrderView)getView()).setQuantity(getPriceFormatter().formatFixed(quantity, 0));
    }

    @Override
    protected void onViewAttached2() {
        super.onViewAttached2();
    }

    @Override
    protected void onViewDetached2() {
        super.onViewDetached2();
    }

    @Override
    public void decreaseQuantity() {
        // Steps down only while the result stays at or above zero, so 1 becomes 0 but 0 stays 0.
        if ((quantity - 1) >= 0.0) {
            quantity = quantity - 1;

            getOrderItem().setMaxFloor(quantity);

            ((SharesOrderView)getView()).setQuantity(getPriceFormatter().formatFixed(quantity, 0));

        }

    }


    @Override
    public MarketSegment getMarket() {
        return MarketSegment.ISE_Shares;
    }

    @Override
    protected void onOrderLoaded() {
        // Restores the visible quantity from the stored max floor and shows the row only when that
        // value is positive.
        quantity = getOrderItem().getMaxFloor();

        if (quantity > 0) {
            this.visibleQuantityEnabled = true;
            getView().showVisibleQuantityRow();

            ((SharesOrderView)getView()).setQuantity(getPriceFormatter().formatFixed(quantity, 0));
        } else {
            this.visibleQuantityEnabled = false;
            getView().hideVisibleQuantityRow();

            ((SharesOrderView)getView()).setQuantity(getPriceFormatter().formatFixed(0.0, 0));
        }
    }


    @Override
    public void setQuantity(String value) {

        // The parsed value is stored as the max floor and written back to the field in the
        // formatter's zero-decimal form.
        quantity = getPriceFormatter().parseDouble(value, 0, 0.0);

        getOrderItem().setMaxFloor(quantity);

        ((SharesOrderView)getView()).setQuantity(getPriceFormatter().formatFixed(quantity, 0));

    }

    @Override
    protected boolean canSubmit() {
        if (this.getOrderQty2() == null || this.getOrderQty2() <= 0.0) {
            this.getView().showError(SharesOrderError.MISSING_QUANTITY);
            return false;
        }

        if (this.getOrderTime() == null) {
            this.getView().showError(SharesOrderError.ORDER_TIME_ERROR);
            return false;
        }

        if (this.getOrderType2() == null) {
            this.getView().showError(SharesOrderError.ORDER_TYPE_ERROR);
            return false;
        }

        // Non-market types need a positive limit price, and a good-till-date order needs an expiry
        // date.
        if (!getOrderService().isMarketOrderType(getOrderType2()) && (this.getLimitPrice2() == null || this.getLimitPrice2() <= 0.0)) {
            this.getView().showError(SharesOrderError.MISSING_PRICE);
            return false;
        } else if (this.getOrderTime().getKey().equals(TimeInForce.GoodTillDate.getStringValue()) && this.getExpireDate2() == null) {
            this.getView().showError(SharesOrderError.MISSING_DATE);
            return false;

        } else if (visibleQuantityEnabled) {
            // The visible quantity must be positive and strictly below the order quantity; with an
            // order quantity of 100, 100 fails but 99 passes.
            if (quantity <= 0) {
                this.getView().showError(SharesOrderError.VISIBLE_QUANTITY_NOT_SETT);
                return false;
            } else if (quantity >= this.getOrderQty2()) {
                this.getView().showError(SharesOrderError.VISIBLE_QUANTITY_MUST_BE_LESS_THEN_QUANTITY);
                return false;
            }else {
                // the minimum visible ratio is given in percent
                double minVisibleRatio = getOrderService().getIcebergMinRatio();

                // A minimum ratio of zero or less turns this check off.
                if (minVisibleRatio > 0.0) {
                    // The ratio is compared as a fraction: an order quantity of 1000 with 50
                    // visible gives 0.05, which is below a 10 percent minimum of 0.10, so it fails
                    // and the message shows 10.
                    if ((quantity / this.getOrderQty2()) < (minVisibleRatio/100)) {
                        this.getView().showError(SharesOrderError.VISIBLE_QUANTITY_MIN_RATIO, getPriceFormatter().formatFixed(minVisibleRatio, 0));
                        return false;
                    }
                }

            }

        }

        // The MLM and MPY order types must also fall within the order manager's midpoint cost
        // bounds.
        if (this.getOrderType2().getKey().equals(OrderType2.MLM.getCode()) || this.getOrderType2().getKey().equals(OrderType2.MPY.getCode())) {
            // Cost uses the current price for market types and the limit price otherwise, times
            // the order quantity; a limit of 20 times 500 gives 10000.
            double cost = (getOrderService().isMarketOrderType(getOrderType2()) ? this.getPrice2() : this.getLimitPrice2()) * this.getOrderQty2();

            // Each bound applies only when it is positive, and the message carries the bound
            // formatted with two decimals.
            if (getOrderService().getMidpointMinCost() > 0.0 && cost < getOrderService().getMidpointMinCost()) {
                this.getView().showError(SharesOrderError.MIN_COST_ERROR, getPriceFormatter().formatFixed(getOrderService().getMidpointMinCost(), 2));
                return false;
            }

            if (getOrderService().getMidpointMaxCost() > 0.0 && cost > getOrderService().getMidpointMaxCost()) {
                this.getView().showError(SharesOrderError.MAX_COST_ERROR, getPriceFormatter().formatFixed(getOrderService().getMidpointMaxCost(), 2));
                return false;
            }
        }

        return true;
    }


}
