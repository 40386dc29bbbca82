/*
 * Binds an order form's views to an OrderController. bindHolder builds two selection dialogs and
 * wires click, focus, keyboard-close and editor-action listeners that forward user input to the
 * controller, then attaches itself as the controller's view. The controller calls back through the
 * OrderView methods, which set text or visibility on whichever holder views exist, refill the
 * dialogs, or pass messages to an optional OrderViewListener with a toast fallback. Dialog picks
 * come back through onSubmit and are routed by the dialog's title tag, and onRecycle detaches the
 * controller.
 */
package app.order.view;

import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.core.config.DefaultConfig;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.task.ResultException;
import app.trading.codes.Side;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import h.d.d.resourceids.StyleResIds;
import h.d.d.resourceids.ViewResIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base presenter for the order form. Every holder view is optional and is null-checked before use.
 * Call setFragmentManager, then bindHolder, before the controller pushes any dialog content.
 */
public abstract class OrderViewPresenter<VH extends OrderFormViews>
        extends com.evrozo.mobile.framework.ui.BaseHolderBinder<VH>
        implements OrderView, PickerListener {

    /**
     * Receives every user action; attached as this view's controller at the end of bindHolder and
     * detached in onRecycle.
     */
    private final OrderController controller;
    private final DefaultConfig uiSettings;
    /**
     * Built in bindHolder with the title tag "OrderTimeDialog", which onBindItem and onSubmit
     * match on.
     */
    private FragmentHost orderTimeDialog;
    /**
     * Built in bindHolder with the title tag "PriceListDialog".
     */
    private FragmentHost priceListDialog;
    /**
     * Read by bindHolder when the dialog builders are made, so it has to be set before bindHolder
     * runs.
     */
    private androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * Optional; every method that forwards to it checks for null first, and the message methods
     * fall back to a toast.
     */
    private OrderViewListener listener;
    /**
     * Optional loader set through setLoader; showLoader and hideLoader do nothing while it is
     * null.
     */
    private MtxLoaderView loader;

    public OrderViewPresenter(
            VH holder,
            DefaultConfig uiSettings,
            OrderController controller
    ) {
        super(holder);
        this.uiSettings = uiSettings;
        this.controller = controller;
    }

    /**
     * On the keyboard Done action, sends the quantity input's text to controller.onPriceEntered
     * with fromKeyboard true. Returning false leaves the action unconsumed, so the platform's
     * default Done handling still runs.
     */
    private boolean onAmountEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final var text = getHolder().getQuantityInput()
                    .getText()
                    .toString();
            controller.onPriceEntered(text, true);
        }
        return false;
    }

    private void onDateClicked(final View view) {
        showDatePicker();
    }

    /**
     * Fired when the keyboard closes over the price input; forwards its text to onQuantityEntered,
     * the same call made on focus loss and on Done, so the controller gets the value however
     * editing ends.
     */
    private void onPriceKeyboardClosed() {
        final var number = getHolder().getPriceInput().getText().toString();
        controller.onQuantityEntered(number);
    }

    private void onPriceFocusChanged(View view, boolean hasFocus) {
        // Only losing focus counts as finishing an edit; gaining focus sends nothing.
        if (!hasFocus) {
            final var existingPrice = getHolder().getPriceInput().getText().toString();
            controller.onQuantityEntered(existingPrice);
        }
    }

    private boolean onPriceEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final String price = getHolder().getPriceInput().getText().toString();
            controller.onQuantityEntered(price);
        }
        return false;
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            final var existingPrice = getHolder().getQuantityInput().getText().toString();
            controller.onPriceEntered(existingPrice, true);
        }
    }

    /**
     * The month comes from DatePicker zero-based and is passed on unchanged, so picking March
     * gives month 2.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        controller.setDate(year, month, day);
    }

    private void onCancelClicked(View view) {
        // Clearing focus first fires onAmountFocusChanged, so the controller receives any typed
        // quantity before the cancel reaches it.
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }

        controller.cancelOrder();
    }

    /**
     * Clears focus on both inputs so their focus-loss handlers push pending text to the
     * controller, then runs the clearFields hook, and only then calls submitOrder.
     */
    private void onResetClicked(View view) {
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        if (hasView(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        clearFields();
        controller.submitOrder();
    }

    private void onOrderTypeClicked(View view) {
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        controller.openOrderTypeSelector();
    }

    private void onSideClicked(View view) {
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }

        controller.openSideSelector();
    }

    private void onTimeInForceClicked(View view) {
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }

        controller.openTimeInForceSelector();
    }

    private void onAccountClicked(View view) {
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }

        controller.onAccountTapped();
    }

    private void onCloseClicked(View view) {
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }

        controller.closeOrder();
    }

    private void onAmountKeyboardClosed() {
        final var number = getHolder().getQuantityInput().getText().toString();
        controller.onPriceEntered(number, true);
    }

    @Override
    public void onOrderResponse(MTXBridgeOrderResponseData data) {
        // With no listener set, the response is dropped.
        if (listener != null) {
            listener.onOrderResponse(data);
        }
    }

    /**
     * Protected hooks let a subclass swap the layout and style ids used when bindHolder builds the
     * dialogs.
     */
    protected int getOrderTimeDialogTitle() {
        return LayoutIds.dialogTitle;
    }

    protected int getPriceListDialogButton() {
        return LayoutIds.dialogButton;
    }

    /**
     * These tags must match the strings passed to the builders in bindHolder. onSubmit matches on
     * the same tags.
     */
    @Override
    public void onBindItem(View itemView, SelectionItem item, FragmentHost host) {
        if (host.getTitle().equals("OrderTimeDialog")) {
            MtxTextView itemTextView = itemView.findViewById(ViewResIds.itemText);
            itemTextView.setText(item.getValue(OrderTime.class).getTitle());
        } else if (host.getTitle().equals("PriceListDialog")) {
            MtxTextView itemTextView = itemView.findViewById(ViewResIds.itemText);
            String returnValue = item.getValue(String.class);
            // Colouring is applied only when both colours are non-zero, so a subclass returning 0
            // from either turns it off. With current price "10.6", the item "10.6" gets the match
            // colour and "10.5" the mismatch colour.
            if (getMatchColor() != 0 && getMismatchColor() != 0) {
                if (returnValue.equals(controller.getPreviousPrice())
                        || returnValue.equals(controller.getCurrentPrice())) {
                    itemTextView.setTextColor(getMatchColor());
                } else {
                    itemTextView.setTextColor(getMismatchColor());
                }
            }
            itemTextView.setText(returnValue);
        }
    }

    /**
     * Colour for a price equal to the controller's previous or current price; 0 disables
     * colouring.
     */
    protected abstract int getMatchColor();

    @Override
    public void highlightMatch(View itemView, SelectionItem item, String query, FragmentHost host) {

    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost host) {
        return 0;
    }

    protected abstract int getMismatchColor();

    @Override
    public void onActionClicked(String actionKey, FragmentHost host) {

    }

    protected int getPriceListDialogTheme() {
        return StyleResIds.primaryStyle;
    }

    @Override
    public void onDismissed(FragmentHost host) {

    }

    @Override
    public void setSecondaryText(String string) {
        if (hasView(getHolder().getExpiryLabel())) {
            getHolder().getExpiryLabel().setText(string);
        }
    }

    protected void clearFields() {
    }

    protected int getPriceListDialogTitle() {
        return LayoutIds.dialogTitle;
    }

    @Override
    public void hideDetailsPanel() {
        if (hasView(getHolder().getPriceRow())) {
            getHolder().getPriceRow().setVisibility(View.GONE);
        }
    }

    @Override
    public void showPriceList(List<String> priceList) {
        // priceListDialog is created in bindHolder and is null before it runs.
        priceListDialog.setSavedArguments(priceList.toArray());
        // reset makes the dialog reload from the saved arguments just set.
        priceListDialog.reset();
    }

    @Override
    public void showWrongPriceMessage(PriceWarning type, String newPrice) {
        String message = "";
        // For the up and down cases " %s" is appended to the resource text and then filled by
        // String.format, so a base text followed by newPrice "10.55" reads as that text plus "
        // 10.55".
        switch (type) {
            case WRONG_PRICE_ERROR:
                message = getContext2().getResources().getString(StringIds.wrongPriceError);
                break;
            case WRONG_PRICE_UP:
                message = getContext2().getResources().getString(StringIds.wrongPriceUp) + " %s";
                message = String.format(message, newPrice);
                break;
            case WRONG_PRICE_DOWN:
                message = getContext2().getResources().getString(StringIds.wrongPriceDown) + " %s";
                message = String.format(message, newPrice);
                break;
        }
        if (getListener() != null) {
            // showMessage returning false means the listener did not display it, so a short toast
            // shows the same text.
            if (!getListener().showMessage(MessageType.WARNING, message)) {
                Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a listener the toast always shows the generic wrong-price text, whatever the
            // warning type.
            Toast.makeText(getContext2(), StringIds.wrongPriceError, Toast.LENGTH_SHORT).show();
        }
    }

    protected DefaultConfig getUiSettings() {
        return uiSettings;
    }

    @Override
    public void showGeneralError() {
        // With no listener set, nothing is shown at all.
        if (getListener() != null) {
            String message = getContext2().getString(StringIds.generalError);
            if (!getListener().showMessage(MessageType.WARNING, message)) {
                Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected OrderViewListener getListener() {
        return listener;
    }

    @Override
    public void showInfoPanel() {
        if (hasView(getHolder().getTimeRow())) {
            getHolder().getTimeRow().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecycle() {
        // The controller is detached before the base class recycles the holder.
        controller.detach();
        super.onRecycle();
    }

    @Override
    public void setPrice(String formattedPrice) {
        if (hasView(getHolder().getPriceInput())) {
            getHolder().getPriceInput().setText(formattedPrice);
        }
    }

    @Override
    public void hideLoader() {
        if (loader != null) {
            loader.hide();
        }
    }

    @Override
    public void showInfo(String text) {
        if (getListener() != null) {
            getListener().onInfo(text);
        }
    }

    @Override
    public void showAlert(ResultException alert) {
        if (listener != null) {
            listener.onAlert(alert);
        }
    }

    @Override
    public void setAmount(String formattedAmount) {
        if (hasView(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().setText(formattedAmount);
        }
    }

    @Override
    public void showDetailsPanel() {
        if (hasView(getHolder().getPriceRow())) {
            getHolder().getPriceRow().setVisibility(View.VISIBLE);
        }
    }

    protected int getOrderTimeDialogButton() {
        return LayoutIds.dialogButton;
    }

    @Override
    public void setFeeText(String feeString) {
        if (hasView(getHolder().getHintLabel())) {
            getHolder().getHintLabel().setText(feeString);
        }
    }

    public void submitSearch(String query) {
        controller.onSearchTextChanged(query);
    }

    @Override
    public void setTotalText(String totalString) {
        if (hasView(getHolder().getValueLabel())) {
            getHolder().getValueLabel().setText(totalString);
        }
    }

    /**
     * Builds both dialogs with the stored fragment manager at priority 80, using their title
     * strings as the tags that onBindItem and onSubmit check. It then wires every holder view that
     * is present. Attaching the controller comes last, so any view call the controller makes on
     * attach finds both dialogs already built.
     */
    public void bindHolder(VH holder) {
        var timeBuilder = new FragmentBuilder(fragmentManager,
                "OrderTimeDialog",
                null,
                null,
                false,
                getOrderTimeDialogTheme(),
                getOrderTimeDialogTitle(),
                getOrderTimeDialogButton()
        );
        timeBuilder.setPriority(80);
        orderTimeDialog = timeBuilder.build();

        var priceBuilder = new FragmentBuilder(fragmentManager,
                "PriceListDialog",
                null,
                null,
                false,
                getPriceListDialogTheme(),
                getPriceListDialogTitle(),
                getPriceListDialogButton()
        );
        priceBuilder.setPriority(80);
        priceListDialog = priceBuilder.build();

        if (hasView(getHolder().getExpiryRow())) {
            // The expiry row cancels the order and the time layout opens the side selector.
            getHolder().getExpiryRow().setOnClickListener(this::onCancelClicked);
        }

        if (hasView(getHolder().getTimeLayout())) {
            getHolder().getTimeLayout().setOnClickListener(this::onSideClicked);
        }

        // The order type layout opens the order type selector, the quantity layout the
        // time-in-force selector, the price layout the account action, and the order type row
        // closes the order.
        if (hasView(getHolder().getOrderTypeLayout())) {
            getHolder().getOrderTypeLayout().setOnClickListener(this::onOrderTypeClicked);
        }
        if (hasView(getHolder().getQuantityLayout())) {
            getHolder().getQuantityLayout().setOnClickListener(this::onTimeInForceClicked);
        }
        if (hasView(getHolder().getPriceLayout())) {
            getHolder().getPriceLayout().setOnClickListener(this::onAccountClicked);
        }
        if (hasView(getHolder().getOrderTypeRow())) {
            getHolder().getOrderTypeRow().setOnClickListener(this::onCloseClicked);
        }

        if (hasView(getHolder().getPriceInput())) {
            // All three end-of-edit hooks on the price input forward its text to
            // onQuantityEntered.
            getHolder().getPriceInput().setUiSettingsManager(uiSettings);
            getHolder().getPriceInput().setKeyboardCloseListener(this::onPriceKeyboardClosed);
            getHolder().getPriceInput().setOnFocusChangeListener(this::onPriceFocusChanged);
            getHolder().getPriceInput().setOnEditorActionListener(this::onPriceEditorAction);
        }

        if (hasView(getHolder().getQuantityInput())) {
            // All three end-of-edit hooks on the quantity input forward its text to onPriceEntered
            // with fromKeyboard true.
            getHolder().getQuantityInput().setUiSettingsManager(uiSettings);
            getHolder().getQuantityInput().setOnFocusChangeListener(this::onAmountFocusChanged);
            getHolder().getQuantityInput().setKeyboardCloseListener(this::onAmountKeyboardClosed);
            getHolder().getQuantityInput().setOnEditorActionListener(this::onAmountEditorAction);
        }

        if (hasView(getHolder().getPriceRow())) {
            // The price row opens the date picker, whose result goes to controller.setDate.
            getHolder().getPriceRow().setOnClickListener(this::onDateClicked);
        }

        if (hasView(getHolder().getSubmitRow())) {
            // The submit row runs onResetClicked, which flushes the inputs and then submits.
            getHolder().getSubmitRow().setOnClickListener(this::onResetClicked);
        }
        this.controller.attachView(this);
    }

    @Override
    public void showLoader() {
        if (loader != null) {
            loader.show();
        }
    }

    /**
     * Call before bindHolder, since the dialog builders read this manager there.
     */
    public void setFragmentManager(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setBalanceText(Side side) {
        if (hasView(getHolder().getSubtitleView())) {
            // Shows the side's display name in the subtitle view.
            getHolder().getSubtitleView().setText(side.getDisplayName());
        }
    }

    public void setLoader(MtxLoaderView loaderView) {
        loader = loaderView;
    }

    /**
     * Expects at least one element and reads only the first. Time picks are cast to OrderTime, and
     * price picks are sent as text with fromKeyboard false.
     */
    @Override
    public void onSubmit(ArrayList<Object> returnData, FragmentHost fragmentHost) {
        if (fragmentHost.getTitle().equals("OrderTimeDialog")) {
            controller.onOrderTimeSelected((OrderTime) returnData.get(0));
        } else if (fragmentHost.getTitle().equals("PriceListDialog")) {
            controller.onPriceEntered(returnData.get(0).toString(), false);
        }
    }

    public void setListener(OrderViewListener listener) {
        this.listener = listener;
    }

    protected int getOrderTimeDialogTheme() {
        return StyleResIds.primaryStyle;
    }

    /**
     * Opens a date dialog preset to today's date from the default Calendar, with onDateSet as its
     * callback.
     */
    protected void showDatePicker() {
        final var calendar = Calendar.getInstance();
        new DatePickerDialog(getContext2(), this::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    @Override
    public void setNoteText(String messageString) {
        if (hasView(getHolder().getTitleView())) {
            getHolder().getTitleView().setText(messageString);
        }
    }

    @Override
    public void hideInfoPanel() {
        if (hasView(getHolder().getTimeRow())) {
            getHolder().getTimeRow().setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderTimes(OrderTime[] orderTimes) {
        // orderTimeDialog is null until bindHolder has run.
        orderTimeDialog.setSavedArguments(orderTimes);
        orderTimeDialog.reset();
    }

    /**
     * A view counts as present whenever it is non-null; every holder access above goes through
     * this check.
     */
    protected boolean hasView(Object rootView) {
        return rootView != null;
    }

    /**
     * Only WARNING is passed to showMessage by this class.
     */
    public enum MessageType {INFO, WARNING, ERROR}

    public interface OrderViewListener {
        void onOrderResponse(MTXBridgeOrderResponseData order);

        /**
         * Returns whether the listener displayed the message; false makes the presenter fall back
         * to a toast.
         */
        boolean showMessage(MessageType type, String message);

        void onInfo(String message);

        void onAlert(ResultException alert);
    }
}
