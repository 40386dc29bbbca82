/*
 * Drives the share order form for the ISE_Shares segment. It answers the form's quantity and
 * visible-quantity events, validates the order and builds the bridge order item. The
 * visibleQuantity and visibleQuantityEnabled fields are the shared state: the step buttons, the
 * typed text, the order type, the checkbox and order editing all write them, and isOrderValid and
 * buildOrderItem read them. Iceberg support on the order service decides who controls the visible
 * row. When it is supported, the toggle button controls it; otherwise the REZ order type does.
 * Quantity presets go out through openQuantityDialog and come back through applyQuantityPercent.
 */
package app.order.quantity;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OrderQuantitytBarProperty;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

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
import app.order.base.BaseSharePresenter;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderType2;
import app.trading.codes.Side;
import app.trading.codes.TimeInForce;

import java.util.List;

/**
 * Share order presenter. Besides the order quantity it keeps a visible quantity, which
 * buildOrderItem sends as maxFloor.
 */
public class IseShareOrderPresenter<VC extends OrderQuantityView> extends BaseSharePresenter<VC> implements OrderQuantityPresenter<VC>
{
    /**
     * Option codes sent to showQuantityOptions and read back by the controller and
     * applyQuantityPercent. applyQuantityPercent compares only with FULL_AMOUNT, so any other code
     * there is treated as half.
     */
    public static final Integer FULL_AMOUNT = 0;
    public static final Integer HALF_AMOUNT = 1;
    /**
     * Null means no visible quantity. The step buttons, typed text, loadEditOrder and refreshView
     * read or set it, while resetQuantity and a non-REZ order type clear it back to null.
     */
    private Double visibleQuantity = null;
    /**
     * isOrderValid checks the visible quantity only while this is true.
     */
    private boolean visibleQuantityEnabled = false;
    /**
     * Picks the loader in loadSymbols. The controller copies its showAllShares flag into this
     * field during bindHolder.
     */
    private boolean iseSharesOnly = false;

    /**
     * Every collaborator goes straight to the base presenter; this class keeps none of its own.
     */
    public IseShareOrderPresenter(ViopAfterHoursChecker viopAfterHoursChecker,
                                  Logger logger,
                                  UserSettings settings,
                                  CompanyLoginManager companyLoginManager,
                                  BridgeRequestService requestService,
                                  LoginManager loginManager,
                                  OrderManager orderManager,
                                  MarketDataRequester marketDataRequester,
                                  MarketDataSubscriber selectionManager,
                                  OrderQuantitytBarProperty orderQuantitytBarProperty,
                                  LocaleFormatter localeFormatter,
                                  NumberFormatter numberFormatter)
    {
        super(viopAfterHoursChecker, logger, settings, companyLoginManager, requestService, loginManager, orderManager,
                marketDataRequester,
                selectionManager,
                orderQuantitytBarProperty,
                localeFormatter,
                numberFormatter);
    }

    @Override
    public boolean shouldAutoFillQuantity()
    {
        return false;
    }

    /**
     * The toggle button is offered only where the order service supports iceberg orders. Without
     * that support, setOrderType opens the visible row for REZ orders instead.
     */
    @Override
    protected void onViewAttached2()
    {
        super.onViewAttached2();
        if (getOrderService().isIcebergSupported()) {
            getView().showToggleButton();
        } else {
            getView().hideToggleButton();
        }
    }

    /**
     * This step of 1 is also the fallback that getSideIndex returns.
     */
    @Override
    protected int getQuantityStep()
    {
        return 1;
    }

    @Override
    protected String getScreenName()
    {
        return "HISSE EMIR";
    }

    @Override
    public RequestSymbolType getRequestSymbolType()
    {
        return RequestSymbolType.SHARE;
    }

    @Override
    protected void onViewDetached2()
    {
        super.onViewDetached2();
    }

    /**
     * From null, the first press gives 1; each later press adds one and rewrites the field, e.g. 4
     * becomes 5.
     */
    @Override
    public void incrementQuantity()
    {
        if (visibleQuantity == null) {
            visibleQuantity = 1.0d;
        } else {
            visibleQuantity = visibleQuantity + 1;
        }
        getView().setQuantityText(getDateFormatterLocal().formatFixed(visibleQuantity, 0));
    }

    /**
     * Called when the checkbox is ticked. The row is shown and the flag is set together, and only
     * while a view is attached. From then on, isOrderValid checks the visible quantity.
     */
    @Override
    public void enableVisibleQuantity()
    {
        if (getView() != null) {
            getView().showVisibleQuantityRow();
            visibleQuantityEnabled = true;
        }
    }

    /**
     * Called when the checkbox is unticked. Clearing the value to null means buildOrderItem sends
     * no maxFloor, and isOrderValid skips the visible checks. Nothing changes while the view is
     * detached.
     */
    @Override
    public void resetQuantity()
    {
        if (getView() != null) {
            getView().hideVisibleQuantityRow();
            visibleQuantityEnabled = false;
            visibleQuantity = null;
            getView().setQuantityText("");
        }
    }

    @Override
    public void decrementQuantity()
    {
        // From null, the first press gives 0 rather than -1. After that, the value stops at 0,
        // e.g. 1 → 0 → 0.
        if (visibleQuantity == null) {
            visibleQuantity = (double) 0;
        } else if (visibleQuantity > 0) {
            visibleQuantity = visibleQuantity - 1;
        }
        if (getView() != null) {
            getView().setQuantityText(getDateFormatterLocal().formatFixed(visibleQuantity, 0));
        }
    }

    /**
     * Transaction types come from the ISE shares entry of the session's bridge configuration.
     */
    @Override
    public List<MTXBridgeItem> getTransactionTypeItems()
    {
        return getSession().getBridgeConfiguration().getExchangeList().getISEShares().getTransactionTypeList();
    }

    @Override
    public void setOrderType(OrderType orderType)
    {
        super.setOrderType(orderType);
        // Where iceberg is supported, the toggle button owns the row, so order type changes leave
        // it alone. Otherwise only REZ opens the row. Any other type hides it and clears the field
        // and value, so no stale maxFloor goes out with the order.
        if (!getOrderService().isIcebergSupported()) {
            if (orderType.getKey().equals(OrderType2.REZ.getCode())) {
                getView().showVisibleQuantityRow();
                visibleQuantityEnabled = true;
            } else {
                getView().hideVisibleQuantityRow();
                getView().setQuantityText("");
                visibleQuantityEnabled = false;
                visibleQuantity = null;
            }
        }
    }

    @Override
    protected void loadEditOrder()
    {
        super.loadEditOrder();

        // An edited order with a positive maxFloor on an iceberg-capable service gets its value
        // back. setVisibleQuantityEnabled(true) ticks the checkbox; if it was unticked, the
        // checkbox listener then calls enableVisibleQuantity.
        if (getEditOrderItem().getMaxFloor() > 0 && getOrderService().isIcebergSupported()) {
            visibleQuantity = getEditOrderItem().getMaxFloor();
            getView().setVisibleQuantityEnabled(true);
            getView().setQuantityText(getDateFormatterLocal().formatFixed(getEditOrderItem().getMaxFloor(), 0));
        }
    }

    @Override
    public Side getOrderSide()
    {
        return getSide();
    }

    @Override
    public void setQuantityText2(String text)
    {
        // Typed text is parsed into visibleQuantity and written back through formatFixed, so the
        // field shows the value as stored rather than as typed.
        visibleQuantity = getDateFormatterLocal().parseDouble(text, 0, 0.0);
        if (getView() != null) {
            getView().setQuantityText(getDateFormatterLocal().formatFixed(visibleQuantity, 0));
        }
    }

    @Override
    public void openQuantityDialog()
    {
        // Options are offered only once a symbol is selected. The controller labels the two rows
        // by side and returns the chosen code to applyQuantityPercent.
        if (getSelectedSymbol() != null && getSelectedSymbol().length() > 0) {
            Integer[] options = new Integer[]{FULL_AMOUNT, HALF_AMOUNT};
            getView().showQuantityOptions(options);
        }
    }

    @Override
    public MarketSegment getMarketType()
    {
        return MarketSegment.ISE_Shares;
    }

    @Override
    protected void refreshView()
    {
        super.refreshView();

        // After the base refresh, a positive visible quantity reopens its row and refills the
        // field. The checkbox is ticked only on iceberg-capable services, since otherwise the
        // order type governs the row.
        if (getVisibleQuantity() != null && getVisibleQuantity() > 0) {
            getView().showVisibleQuantityRow();
            getView().setQuantityText(getDateFormatterLocal().formatFixed(visibleQuantity, 0));
            if (getOrderService().isIcebergSupported()) {
                getView().setVisibleQuantityEnabled(true);
            }
        }
    }

    @Override
    public void refreshSubmitButton()
    {
        // Clicks the bottom row when the selected tab and the side disagree, e.g. the sell tab is
        // selected while the side is Buy. When they match, nothing happens. The controller calls
        // this after binding and after each preset.
        if (isSellSelected() && getOrderSide() == Side.Buy) {
            getView().clickSubmitButton();
        } else if (!isSellSelected() && getOrderSide() == Side.Sell) {
            getView().clickSubmitButton();
        }
    }

    @Override
    protected MTXBridgeOrderItem buildOrderItem()
    {
        // Builds a new item on every call. The order type, order time and transaction type are
        // read without null checks; isOrderValid reports each of them when missing.
        MTXBridgeOrderItem order = new MTXBridgeOrderItem();
        order.setSide(getSide() == Side.Buy ? Side.Buy.getStringValue() : Side.Sell.getStringValue());
        order.setSymbol(getSelectedSymbol());
        order.setOrderType(getOrderType().getKey());
        // Market-type orders send a limit price of 0 instead of the entered price.
        order.setLimitPrice(getOrderService().isMarketOrderType(getOrderType()) ? 0 : getPrice());
        order.setOrderQty(getQuantity());
        order.setTimeInForce(getOrderTime().getKey());
        order.setTransactionType(getSelectedTransactionType().getKey());
        // A missing expiry date is sent as an empty string.
        order.setExpireDate(getExpireDate() == null ? "" : getExpireDate());
        order.setMarketCode(getSymbolData().getMarketCode());
        order.setExchangeId(getMarketType().getValue());
        order.setRiskMessageKey(getRiskMessageKey());
        // maxFloor stays unset only when visibleQuantity is null. Any stored value is sent,
        // including 0 left by decrementQuantity, and including a value set by the step buttons
        // while the row was never enabled.
        if (getVisibleQuantity() != null) {
            order.setMaxFloor(getVisibleQuantity());
        }
        return order;
    }

    @Override
    protected boolean isDepthEnabled()
    {
        // Depth needs the PD2 license, while the price ladder below also accepts a PD1 pool.
        return getAccountRepository().hasPd2License();
    }

    @Override
    protected boolean isPriceLadderEnabled()
    {
        return getAccountRepository().hasPd2OrPd1Pool();
    }

    @Override
    protected boolean isOrderValid()
    {
        // Checks run in a fixed order and stop at the first failure, so each call shows one error.
        // Later checks rely on earlier ones: the ratio and cost checks divide or multiply by a
        // quantity already known to be positive.
        if (getAccountId() == null || getAccountId().length() == 0) {
            getView().showValidationError(OrderError.NO_ACCOUNT_SELECTED);
            return false;
        }
        if (getSelectedTransactionType() == null) {
            getView().showValidationError(OrderError.NO_TRANSACTION_TYPE_SELECTED);
            return false;
        }
        if (getSelectedSymbol() == null || getSelectedSymbol().length() == 0) {
            getView().showValidationError(OrderError.MISSING_SYMBOL);
            return false;
        }
        if (getOrderType() == null) {
            getView().showValidationError(OrderError.MISSING_ORDER_TYPE);
            return false;
        }
        if (getQuantity() == null || getQuantity() <= 0) {
            getView().showValidationError(OrderError.MISSING_QUANTITY);
            return false;
        }
        if (getOrderTime() == null) {
            getView().showValidationError(OrderError.MISSING_ORDER_TIME);
            return false;
        }
        // Only non-market types need a positive entered price.
        if (!getOrderService().isMarketOrderType(getOrderType())) {
            if (getPrice() == null || getPrice() <= 0) {
                getView().showValidationError(OrderError.MISSING_PRICE);
                return false;
            }
        }
        // Only good-till-date orders require an expiry date.
        if (getOrderTime().getKey().equals(TimeInForce.GoodTillDate.getStringValue())) {
            if (getExpireDate() == null) {
                getView().showValidationError(OrderError.MISSING_DATE);
                return false;
            }
        }
        // Visible checks apply only while the row is enabled. Example with a minimum ratio of 10
        // and quantity 1000: visible 50 gives 0.05, below 0.10, so VISIBLE_QUANTITY_MIN_RATIO is
        // shown with "10". Visible 100 passes. Visible 1000 fails the less-than check first.
        if (visibleQuantityEnabled) {
            if (visibleQuantity == null || visibleQuantity <= 0) {
                getView().showValidationError(OrderError.VISIBLE_QUANTITY_NOT_SETT);
                return false;
            }
            if (this.visibleQuantity >= getQuantity()) {
                getView().showValidationError(OrderError.VISIBLE_QUANTITY_MUST_BE_LESS_THEN_QUANTITY);
                return false;
            }
            // The ratio is a percentage, hence the division by 100. A ratio of 0 or less turns
            // this check off.
            final double iseShareMinVisibleRatio = getOrderService().getIcebergMinRatio();
            if (iseShareMinVisibleRatio > 0 && (this.visibleQuantity / getQuantity() < iseShareMinVisibleRatio / 100)) {
                getView().showValidationError(OrderError.VISIBLE_QUANTITY_MIN_RATIO,
                        getDateFormatterLocal().formatFixed(iseShareMinVisibleRatio, 0));
                return false;
            }
        }
        // Cost limits apply only to MLM and MPY, and a limit of 0 or less is skipped. Market-price
        // types use getCurrentPrice(), e.g. 12.50 × 400 = 5000.
        if (getOrderType().getKey().equals(OrderType2.MLM.getCode()) || getOrderType().getKey().equals(OrderType2.MPY.getCode())) {
            final double price = getOrderService().isMarketOrderType(getOrderType()) ? getCurrentPrice() : getPrice();
            final double cost = price * getQuantity();
            if (getOrderService().getMidpointMinCost() > 0 && cost < getOrderService().getMidpointMinCost()) {
                // The limit, formatted with two decimals, is the message's single parameter.
                getView().showValidationError(OrderError.MIN_COST_ERROR, getDateFormatterLocal().formatFixed(getOrderService().getMidpointMinCost(), 2));
                return false;
            }
            if (getOrderService().getMidpointMaxCost() > 0 && cost > getOrderService().getMidpointMaxCost()) {
                getView().showValidationError(OrderError.MAX_COST_ERROR, getDateFormatterLocal().formatFixed(getOrderService().getMidpointMaxCost(), 2));
                return false;
            }
        }
        return true;
    }

    @Override
    public int getSideIndex(int snapshotValue)
    {
        // On the sell tab the list comes from the lot size provider's order quantities, otherwise
        // from its order total prices. Example: with entries "10" and "25", index 1 gives 25.
        List<String> colorMap;
        if (isSellSelected()) {
            colorMap = getLotSizeProvider().getOrderQuantities();
        } else {
            colorMap = getLotSizeProvider().getOrderTotalPrices();
        }

        // A null list or an out-of-range index falls back to getQuantityStep(), which is 1 here.
        if (colorMap != null && snapshotValue < colorMap.size()) {
            return getDateFormatterLocal().parseInt(colorMap.get(snapshotValue), getQuantityStep());
        } else {
            return getQuantityStep();
        }
    }

    /**
     * refreshView and buildOrderItem read through this getter, while isOrderValid reads the field
     * directly.
     */
    protected Double getVisibleQuantity()
    {
        return visibleQuantity;
    }

    @Override
    public void setIseSharesOnly(boolean iseSharesOnly)
    {
        this.iseSharesOnly = iseSharesOnly;
    }

    @Override
    public void applyQuantityPercent(Integer percent)
    {
        // Sell orders size from the available quantity, buy orders from the available amount
        // divided by the price, both floored to whole shares. Example: selling with 101 available,
        // half gives floor(50.5) = 50. Buying with 1000 available at price 12.5, full gives 80 and
        // half gives 40. Nothing is set when a required value is missing or the price or available
        // quantity is not positive.
        if (getSide().equals(Side.Sell)) {
            if (getAvailableQuantity() != null && getAvailableQuantity() > 0) {
                setQuantityValue((percent.equals(FULL_AMOUNT) ? getAvailableQuantity() : Math.floor(getAvailableQuantity() / 2)));
            }
        } else {
            if (getPrice() != null && getAvailableAmount() != null && getPrice() > 0) {
                setQuantityValue((percent.equals(FULL_AMOUNT) ?
                        Math.floor(getAvailableAmount() / getPrice()) :
                        Math.floor((getAvailableAmount() / 2) / getPrice())));
            }
        }
    }

    /**
     * Hides the loader and hands the loaded list to the view; onIseSharesLoaded does the same for
     * the other loader.
     */
    private void onSharesLoaded(final List data)
    {
        if (getView() != null) {
            getView().hideLoader();
            getView().showSymbols(data);
        }
    }

    private void onIseSharesLoaded(final List data)
    {
        if (getView() != null) {
            getView().hideLoader();
            getView().showSymbols(data);
        }
    }

    @Override
    public void loadSymbols()
    {
        // Only the two callbacks below hide this loader.
        getView().showLoader();
        // The flag set by the controller picks the loader (set for the warrant order: the tradeable
        // warrants, symbolType V). Both callbacks do nothing once the view is detached.
        if (iseSharesOnly) {
            this.getSymbolRepository().loadNews(data -> {
                onIseSharesLoaded(data);
            });
        } else {
            this.getSymbolRepository().loadMarketSnapshot(data -> {
                onSharesLoaded(data);
            });
        }
    }

    @Override
    public String getTransactionLimitText()
    {
        Company company = this.getSession().getSelectedCompany();
        if (company != null && company.getTransactionLimitTitle() != null) {
            // Picks the Tr or En title by isTurkishLocale(). Returns null when the company or its title
            // is missing.
            final boolean turkish = isTurkishLocale();
            Company.LString currentLanguage = company.getTransactionLimitTitle();
            return turkish ? currentLanguage.getTr() : currentLanguage.getEn();
        }
        return null;
    }
}
