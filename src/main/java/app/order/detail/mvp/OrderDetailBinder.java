/*
 * Adapts the presenter's view calls to the widgets of an order-detail holder: each show or hide
 * call changes the visibility of one row, and each setter writes text into one field, doing
 * nothing when the holder's layout lacks that widget. bindHolder must run first, because it wires
 * the submit button and attaches this binder to the presenter, which then drives it through
 * getView(). setListener, onAction and setHiddenSections only store state, here or in the
 * presenter, and bindOrderItem then renders the order using that state. Submission results come
 * back through onOrderResponse and onError and go to the listener, and onRecycle detaches the
 * presenter.
 */
package app.order.detail.mvp;

import android.view.View;

import app.logging.LogLevel;
import app.logging.Logger;
import app.order.bridge.OrderBridgeCallback;
import app.order.bulkedit.OrderEditMode;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import app.task.ResultException;
import app.ui.click.DebouncedClickListener;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import java.util.Set;

public abstract class OrderDetailBinder<VH extends OrderDetailView2> extends BaseHolderBinder<VH> implements OrderDetailView {
    /**
     * Gets this binder attached on each bindHolder and detached on recycle; every order action is
     * passed to it.
     */
    private final OrderDetailPresenter presenter;
    private final Logger logger;
    /**
     * Receives order responses and errors; must be set before any submission completes, since
     * onOrderResponse and onError call it directly.
     */
    private OrderBridgeCallback listener;


    /**
     * Sections bindOrder leaves out: TOTAL_PRICE stops the average price text from being written,
     * PROCESS_TYPE hides the transaction-type row.
     */
    public enum HiddenSection {
        TOTAL_PRICE, PROCESS_TYPE
    }

    public OrderDetailBinder(VH holder, OrderDetailPresenter presenter, Logger logger) {
        super(holder);
        this.presenter = presenter;
        this.logger = logger;
    }

    /**
     * Shows row B; hideApproveButton hides the same row.
     */
    @Override
    public void showApproveButton() {
        if (isPresent(getHolder().getDynamicRowB())) {
            getHolder().getDynamicRowB().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter is unused, and widgets are reached through getHolder(). attachView comes last,
     * so the presenter gets the view only after the button and row A are set up.
     */
    @Override
    public void bindHolder(VH binder) {
        // Made clickable and enabled again on every bind because a reused holder may still be
        // disabled from an earlier submit click.
        getHolder().getSubmitButton().setClickable(true);
        getHolder().getSubmitButton().setEnabled(true);
        getHolder().getSubmitButton().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Disabled at once so a second tap cannot start another submit while the request
                // is pending; enableConfirmButton or the next bindHolder turns it back on.
                getHolder().getSubmitButton().setClickable(false);
                getHolder().getSubmitButton().setEnabled(false);
                logger.logMessage(LogLevel.INFO, "EMIR ONAY", "EMIR ONAY BUTONUNA BASILDI");
                presenter.submitOrder();
            }
        });
        // Row A starts hidden and the first extra text is made non-interactive; the presenter
        // shows row A again through showCancelButton for multi-session symbols.
        if (isPresent(getHolder().getDynamicRowA()) && isPresent(getHolder().getExtraTextOne())) {
            getHolder().getExtraTextOne().setClickable(false);
            getHolder().getExtraTextOne().setFocusableInTouchMode(false);
            getHolder().getExtraTextOne().setFocusable(false);
            getHolder().getDynamicRowA().setVisibility(View.GONE);
        }
        presenter.attachView(this);
    }

    /**
     * Shows row A, the same row hideConfirmRow hides, so whichever of the two runs last decides.
     */
    @Override
    public void showCancelButton() {
        if (isPresent(getHolder().getDynamicRowA())) {
            getHolder().getDynamicRowA().setVisibility(View.VISIBLE);
        }
    }

    /**
     * true writes the non-day session string into the first extra text, false the day session
     * string.
     */
    @Override
    public void setActionText(boolean highlightVisible) {
        if (isPresent(getHolder().getExtraTextOne())) {
            getHolder().getExtraTextOne().setText(highlightVisible ? StringIds.nonDaySession : StringIds.daySession);
        }
    }

    /**
     * Hides the market row, the row showTriggerRow shows.
     */
    @Override
    public void hideEditIcon() {
        if (isPresent(getHolder().getMarketRow())) {
            getHolder().getMarketRow().setVisibility(View.GONE);
        }
    }

    /**
     * Hides the max quantity row; showTotalRow shows it.
     */
    @Override
    public void hideTotalRow() {
        if (isPresent(getHolder().getMaxQuantityRow())) {
            getHolder().getMaxQuantityRow().setVisibility(View.GONE);
        }
    }

    /**
     * Writes into the second extra text; the presenter passes a session display name.
     */
    @Override
    public void setTradingSession(String displayName) {
        if (isPresent(getHolder().getExtraTextTwo())) {
            getHolder().getExtraTextTwo().setText(displayName);
        }
    }

    /**
     * Shows the account row, the row hideTriggerRow hides.
     */
    @Override
    public void showTradingSession() {
        if (isPresent(getHolder().getAccountRow())) {
            getHolder().getAccountRow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other setters, checks the holder itself for null as well as the button; it is not
     * part of the view interface, so only outside callers use it.
     */
    public void setButtonBackground(int id) {
        if (getHolder() != null && getHolder().getSubmitButton() != null) {
            getHolder().getSubmitButton().setBackgroundResource(id);
        }
    }

    /**
     * Hides the limit row; showStopPanel shows it.
     */
    @Override
    public void hideStopPanel() {
        if (isPresent(getHolder().getLimitRow())) {
            getHolder().getLimitRow().setVisibility(View.GONE);
        }
    }

    /**
     * Writes the parent id into the low text.
     */
    @Override
    public void setParentOrderId(String parentId) {
        if (isPresent(getHolder().getLowText())) {
            getHolder().getLowText().setText(parentId);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.orderDetail;
    }

    /**
     * Called by the presenter after a successful submit; passes the response to the listener
     * unchanged.
     */
    @Override
    public void onOrderResponse(MTXBridgeOrderResponseData orderResponse) {
        listener.onOrderResponse(orderResponse);
    }

    /**
     * Must come before bindOrderItem, which reads the set while it renders.
     */
    public void setHiddenSections(Set<HiddenSection> sections) {
        presenter.setHiddenSections(sections);
    }

    /**
     * Shows the price row; hideParentRow hides it.
     */
    @Override
    public void showParentRow() {
        if (isPresent(getHolder().getPriceRow())) {
            getHolder().getPriceRow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes into the change text.
     */
    @Override
    public void setTimeInForce(String description) {
        if (isPresent(getHolder().getChangeText())) {
            getHolder().getChangeText().setText(description);
        }
    }

    /**
     * Needs bindHolder and onAction first, because the presenter reads the attached view and the
     * edit mode during the bind.
     */
    public void bindOrderItem(MTXBridgeOrderItem orderInfo) {
        presenter.bindOrder(orderInfo);
    }

    /**
     * Writes the price-source name into the volume text.
     */
    @Override
    public void setTriggerType(String type) {
        if (isPresent(getHolder().getVolumeText())) {
            getHolder().getVolumeText().setText(type);
        }
    }

    /**
     * Writes the direction name into the high text.
     */
    @Override
    public void setTriggerPrice(String type) {
        if (isPresent(getHolder().getHighText())) {
            getHolder().getHighText().setText(type);
        }
    }

    /**
     * Undoes the disabling done on click; the presenter calls it after a failed new-order send.
     */
    @Override
    public void enableConfirmButton() {
        getHolder().getSubmitButton().setClickable(true);
        getHolder().getSubmitButton().setEnabled(true);
    }

    public void setListener(OrderBridgeCallback callback) {
        this.listener = callback;
    }

    /**
     * Writes into the stop text.
     */
    @Override
    public void setTransactionType(String description) {
        if (isPresent(getHolder().getStopText())) {
            getHolder().getStopText().setText(description);
        }
    }

    /**
     * Shows the max quantity row.
     */
    @Override
    public void showTotalRow() {
        if (isPresent(getHolder().getMaxQuantityRow())) {
            getHolder().getMaxQuantityRow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the edit mode in the presenter; it chooses the shown price and the request that
     * submit sends.
     */
    public void onAction(OrderEditMode action) {
        presenter.setAction(action);
    }

    /**
     * Writes the formatted expiry date into the price text.
     */
    @Override
    public void setExpireDateText(String dateText) {
        if (isPresent(getHolder().getPriceText())) {
            getHolder().getPriceText().setText(dateText);
        }
    }

    /**
     * Hides the side row; showExchangeRow shows it.
     */
    @Override
    public void hideExchangeRow() {
        if (isPresent(getHolder().getSideRow())) {
            getHolder().getSideRow().setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the presenter before the base class recycles the holder.
     */
    @Override
    public void onRecycle() {
        presenter.detach();
        super.onRecycle();
    }

    /**
     * Hides the validity row, the same row showExpireRow shows.
     */
    @Override
    public void hideStopRow() {
        if (isPresent(getHolder().getValidityRow())) {
            getHolder().getValidityRow().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the limit row.
     */
    @Override
    public void showStopPanel() {
        if (isPresent(getHolder().getLimitRow())) {
            getHolder().getLimitRow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes into the last price text.
     */
    @Override
    public void setTriggerSymbol(String descriptionNew) {
        if (isPresent(getHolder().getLastPriceText())) {
            getHolder().getLastPriceText().setText(descriptionNew);
        }
    }

    /**
     * Writes into the size text.
     */
    @Override
    public void setStopPrice(String price) {
        if (isPresent(getHolder().getSizeText())) {
            getHolder().getSizeText().setText(price);
        }
    }

    /**
     * Hides row A.
     */
    @Override
    public void hideConfirmRow() {
        if (isPresent(getHolder().getDynamicRowA())) {
            getHolder().getDynamicRowA().setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the passed string in the quantity format resource, through getContext2(), before
     * writing it to the ask text; bindOrder passes the formatted order quantity.
     */
    @Override
    public void setSideDescription(String price) {
        if (isPresent(getHolder().getAskText())) {
            getHolder().getAskText().setText(getContext2().getString(StringIds.quantityFormat, price));
        }
    }

    /**
     * Hides the price row.
     */
    @Override
    public void hideParentRow() {
        if (isPresent(getHolder().getPriceRow())) {
            getHolder().getPriceRow().setVisibility(View.GONE);
        }
    }

    /**
     * Writes into the dynamic unused text.
     */
    @Override
    public void setMaxFloor(String price) {
        if (isPresent(getHolder().getDynamicTextUnused())) {
            getHolder().getDynamicTextUnused().setText(price);
        }
    }

    /**
     * Passes the error to the listener's onStatusChanged.
     */
    @Override
    public void onError(ResultException error) {
        listener.onStatusChanged(error);
    }

    /**
     * Shows the market row.
     */
    @Override
    public void showTriggerRow() {
        if (isPresent(getHolder().getMarketRow())) {
            getHolder().getMarketRow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes into the margin text.
     */
    @Override
    public void setLimitPrice(String price) {
        if (isPresent(getHolder().getMarginText())) {
            getHolder().getMarginText().setText(price);
        }
    }

    /**
     * Writes into the total text.
     */
    @Override
    public void setAveragePrice(String price) {
        if (isPresent(getHolder().getTotalText())) {
            getHolder().getTotalText().setText(price);
        }
    }

    /**
     * Hides the account row.
     */
    @Override
    public void hideTriggerRow() {
        if (isPresent(getHolder().getAccountRow())) {
            getHolder().getAccountRow().setVisibility(View.GONE);
        }
    }

    /**
     * Hides row B.
     */
    @Override
    public void hideApproveButton() {
        if (isPresent(getHolder().getDynamicRowB())) {
            getHolder().getDynamicRowB().setVisibility(View.GONE);
        }
    }

    /**
     * Hides the stop row; showTriggerDetail shows it.
     */
    @Override
    public void hideTriggerDetail() {
        if (isPresent(getHolder().getStopRow())) {
            getHolder().getStopRow().setVisibility(View.GONE);
        }
    }

    /**
     * Writes into the close text.
     */
    @Override
    public void setOrderType(String descriptionNew) {
        if (isPresent(getHolder().getCloseText())) {
            getHolder().getCloseText().setText(descriptionNew);
        }
    }

    /**
     * Shows the validity row.
     */
    @Override
    public void showExpireRow() {
        if (isPresent(getHolder().getValidityRow())) {
            getHolder().getValidityRow().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTriggerDetail() {
        if (isPresent(getHolder().getStopRow())) {
            getHolder().getStopRow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes into the buying power text.
     */
    @Override
    public void setAccountId(String accountID) {
        if (isPresent(getHolder().getBuyingPowerText())) {
            getHolder().getBuyingPowerText().setText(accountID);
        }
    }

    /**
     * Hides the quantity row; showMaxFloorRow shows it.
     */
    @Override
    public void hideMaxFloorRow() {
        if (isPresent(getHolder().getQuantityRow())) {
            getHolder().getQuantityRow().setVisibility(View.GONE);
        }
    }

    /**
     * Writes into the symbol text.
     */
    @Override
    public void setSymbol(String symbol) {
        if (isPresent(getHolder().getSymbolText())) {
            getHolder().getSymbolText().setText(symbol);
        }
    }

    @Override
    public void showMaxFloorRow() {
        if (isPresent(getHolder().getQuantityRow())) {
            getHolder().getQuantityRow().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showExchangeRow() {
        if (isPresent(getHolder().getSideRow())) {
            getHolder().getSideRow().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes into the limit text.
     */
    @Override
    public void setSideText(String description) {
        if (isPresent(getHolder().getLimitText())) {
            getHolder().getLimitText().setText(description);
        }
    }

    /**
     * The null check behind every widget call: a holder without a widget returns null and the call
     * is skipped. It is protected, so subclasses can change the test.
     */
    protected boolean isPresent(Object view) {
        return view != null;
    }
}
