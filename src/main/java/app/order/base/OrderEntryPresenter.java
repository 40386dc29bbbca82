/*
 * Binds an order entry form's views to an OrderEntryPresenter2: bindView attaches this object as
 * the presenter's view, builds six list dialogs and wires every listener, and the remaining public
 * methods are the view callbacks through which the presenter pushes text, visibility and list data
 * back. Typed price, quantity and symbol text reach the presenter when a field loses focus, on the
 * keyboard's Done action, or when the custom keyboard closes. Button taps each map to a presenter
 * call, and dialog picks return through onSubmit, keyed by the dialog names chosen when the
 * dialogs were built. Several messages go first to an optional OrderCallback and fall back to a
 * Toast when no callback is set or it declines. Subclasses supply row colors and the resource ids
 * used by the dialogs.
 */
package app.order.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import app.trading.codes.Side;
import app.nav.ClientIdentity;
import h.d.d.d.h.business.LifecycleListener;
import app.logging.LogLevel;
import app.task.ResultException;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import h.d.d.resourceids.StyleResIds;
import h.d.d.resourceids.ViewResIds;
import app.trade.order.panel.AlertType;
import app.core.config.DefaultConfig;
import app.ui.click.DebouncedClickListener;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderType;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Generic over the holder type so each subclass binds its own AbstractOrderForm layout.
 * getHolder() supplies the views, and a layout may lack some of them, so most view accesses here
 * are guarded by a null check first.
 */
public abstract class OrderEntryPresenter<VH extends AbstractOrderForm> extends BaseHolderBinder<VH>
        implements OrderEntryView, PickerListener {

    /**
     * Receives all user input. It drives this class back through the OrderEntryView methods once
     * bindView has called attachView(this), and it is released again in onRecycle.
     */
    private final OrderEntryPresenter2 presenter;
    /**
     * Read when the dialog builders are created in bindView, so setFragmentManager has to run
     * before binding for the dialogs to be given a manager.
     */
    private androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * All six dialog hosts stay null until bindView builds them; the show methods that load items
     * into them and then reset them assume binding has already happened.
     */
    private FragmentHost priceListDialog;
    private FragmentHost symbolListDialog;
    private FragmentHost transactionTypeDialog;
    private FragmentHost accountListDialog;
    /**
     * True means the preset buttons fill the quantity; false sends them to presenter.setAmount and
     * adds a prefix in showSymbolError. Only onToggleMode flips it.
     */
    private boolean quantityMode = true;
    private FragmentHost orderTypeDialog;
    private FragmentHost orderTimeDialog;
    /**
     * Null until the presenter calls showSelectionCount. It decides what a tap on the selection
     * view does and whether limit and type errors go to the selection text or to the checkbox.
     */
    private SelectionCount selectionMode;
    private final ClientIdentity formatSettings;
    /**
     * Optional; every use in this class checks it for null first, and without it messages fall
     * back to Toasts or are dropped.
     */
    private OrderCallback callback;
    /**
     * Fetched from the system on the first hideKeyboard call and reused after that.
     */
    private InputMethodManager inputMethodManager;
    private final DefaultConfig uiSettings;
    /**
     * Optional; set through setLoaderView, and showLoader and hideLoader skip it while it is null.
     */
    private MtxLoaderView loaderView;

    /**
     * Only stores the collaborators. No view is touched and the presenter is not attached until
     * bindView runs.
     */
    public OrderEntryPresenter(VH holder,
                               ClientIdentity formatSettings,
                               DefaultConfig uiSettingsManager,
                               OrderEntryPresenter2 presenter2) {
        super(holder);
        this.uiSettings = uiSettingsManager;
        this.presenter = presenter2;
        this.formatSettings = formatSettings;
    }

    /**
     * Returning false leaves the event unconsumed, so the field's default handling of the IME
     * action still runs after the text has been passed on.
     */
    private boolean onSymbolEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            handleSymbolInput(true);
        }
        return false;
    }

    /**
     * Same pattern as onSymbolEditorAction, for the quantity field.
     */
    private boolean onQuantityEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handleQuantityInput(true);
        }
        return false;
    }

    /**
     * Same pattern as onSymbolEditorAction, for the price field.
     */
    private boolean onPriceEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handlePriceInput(true);
        }
        return false;
    }

    /**
     * done is true for the IME Done action and false when the custom keyboard closes. In the Done
     * path the keyboard is hidden first and focus may be cleared later by hideKeyboard's result
     * callback; in the close path focus is cleared here, after the text has been passed on. Either
     * way the lost focus fires onSymbolFocusChange, which hands the same text to
     * setTotalAmountText once more.
     */
    private void handleSymbolInput(boolean done) {
        if (done) {
            hideKeyboard(getHolder().getSymbolInput());
        }
        presenter.setTotalAmountText(getHolder().getSymbolInput().getText().toString());
        if (!done) {
            getHolder().getSymbolInput().clearFocus();
        }
    }

    /**
     * Same two-path flow as handleSymbolInput. Typed price text is always passed with true, while
     * a price picked from PriceListDialog reaches setPriceValue through onSubmit with false.
     */
    private void handlePriceInput(boolean done) {
        if (done) {
            hideKeyboard(getHolder().getPriceInput());
        }
        presenter.setPriceValue(getHolder().getPriceInput().getText().toString(), true);
        if (!done) {
            getHolder().getPriceInput().clearFocus();
        }
    }

    /**
     * Same two-path flow as handleSymbolInput, ending in presenter.setQuantityValueText.
     */
    private void handleQuantityInput(boolean done) {
        if (done) {
            hideKeyboard(getHolder().getQuantityInput());
        }
        presenter.setQuantityValueText(getHolder().getQuantityInput().getText().toString());
        if (!done) {
            getHolder().getQuantityInput().clearFocus();
        }
    }

    /**
     * The presenter is attached before anything else, and all six dialog hosts exist before any
     * click handler is installed. Each view is wired only when the holder provides it, so a layout
     * without a given button simply has no handler for it. The dialog names passed to the builders
     * are the strings that onSubmit and onBindItem switch on.
     */
    public void bindView(VH holder) {
        presenter.attachView(this);
        orderTypeDialog = buildOrderTypeDialog().build();
        orderTimeDialog = buildOrderTimeDialog().build();
        accountListDialog = buildAccountDialog().build();

        // Built inline rather than through an overridable build method. Its three resource
        // arguments come from getTransactionTypeDialogId, getTransactionTypeDialogExtra and
        // getTransactionTypeDialogSort, in that position.
        FragmentBuilder transactionBuilder = new FragmentBuilder(fragmentManager,
                "TransactionTypeListDialog",
                null,
                null,
                false,
                getTransactionTypeDialogId(),
                getTransactionTypeDialogExtra(),
                getTransactionTypeDialogSort());
        // Every builder defined in this class uses priority 80.
        transactionBuilder.setPriority(80);
        transactionTypeDialog = transactionBuilder.build();

        priceListDialog = buildPriceDialog().build();

        // Starts from the overridable buildSymbolDialog, then adds the search field transition
        // style, a back entry tagged BACK that onActionClicked handles, and a localized title.
        FragmentBuilder symbolBuilder = buildSymbolDialog();
        symbolBuilder.setTransitionStyle(ViewResIds.searchField);
        symbolBuilder.addEntry(ViewResIds.backButton, "BACK");
        symbolBuilder.addOption(ViewResIds.dialogTitle, getContext2().getString(StringIds.symbolDialogTitle));
        symbolListDialog = symbolBuilder.build();
        if (isViewAvailable(getHolder().getBuyButton())) {
            getHolder().getBuyButton().setOnClickListener(this::onBuyClick);
        }
        if (isViewAvailable(getHolder().getSellButton())) {
            getHolder().getSellButton().setOnClickListener(this::onSellClick);
        }
        if (isViewAvailable(getHolder().getPriceDoneButton())) {
            getHolder().getPriceDoneButton().setOnClickListener(this::onPriceDoneClick);
        }
        if (isViewAvailable(getHolder().getQuantityDoneButton())) {
            getHolder().getQuantityDoneButton().setOnClickListener(this::onQuantityDoneClick);
        }
        if (isViewAvailable(getHolder().getResetButton())) {
            getHolder().getResetButton().setOnClickListener(this::onResetClick);
        }
        if (isViewAvailable(getHolder().getCancelButton())) {
            getHolder().getCancelButton().setOnClickListener(this::onCancelClick);
        }
        if (isViewAvailable(getHolder().getRefreshButton())) {
            getHolder().getRefreshButton().setOnClickListener(this::onRefreshClick);
        }
        if (isViewAvailable(getHolder().getSaveButton())) {
            getHolder().getSaveButton().setOnClickListener(this::onSaveClick);
        }
        if (isViewAvailable(getHolder().getCloseButton())) {
            getHolder().getCloseButton().setOnClickListener(this::onCloseClick);
        }
        if (isViewAvailable(getHolder().getSubmitButton())) {
            getHolder().getSubmitButton().setOnClickListener(this::onSubmitClick);
        }
        if (isViewAvailable(getHolder().getPreviewButton())) {
            getHolder().getPreviewButton().setOnClickListener(this::onPreviewClick);
        }
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Brings the separator the user typed in line with formatSettings. With a
                    // comma separator, 1.234,5 has one comma, so its dot counts as grouping and is
                    // removed to give 1234,5, while 12.5 has no comma and becomes 12,5. With a dot
                    // separator, 1,234.5 becomes 1234.5 and 12,5 becomes 12.5.
                    String text = s.toString();

                    // Bring the typed separators in line with the configured decimal separator
                    if (text.contains(".") && formatSettings.getDecimalSeparator().equals(",")) {
                        // Counts the configured separator by comparing lengths before and after
                        // removing it. For 1,2,3.4 the count is 2, which is not 1, so every dot
                        // turns into a comma and the text becomes 1,2,3,4.
                        int commaCount = text.length() - text.replace(formatSettings.getDecimalSeparator(), "").length();

                        //Eğer aynı anda hem binlik hemde ondalık işareti varsa ; noktayı sil
                        if ((text.contains(".")) && commaCount == 1) {
                            //Noktayı sil
                            text = text.replaceAll("\\.", "");
                        } else {
                            //Noktaları virgüle çevir
                            text = text.replaceAll("\\.", ",");
                        }

                        // setText re-enters this watcher. The rewritten text no longer holds a
                        // dot, so the nested call skips both branches and the recursion stops
                        // after one level.
                        getHolder().getPriceInput().setText(text);
                    } else if (text.contains(",") && formatSettings.getDecimalSeparator().equals(".")) {
                        // Here the contains check decides the branch. With exactly one dot the
                        // commas are grouping and are dropped; with no dot the commas become dots.
                        // In both results no comma is left, so the nested call from setText does
                        // nothing.
                        int dotCount = text.length() - text.replace(formatSettings.getDecimalSeparator(), "").length();

                        //Eğer aynı anda hem binlik hemde ondalık işareti varsa ; virgülü sil
                        if ((text.contains(".")) && dotCount == 1) {
                            //Virgülü sil
                            text = text.replaceAll(",", "");
                        } else {
                            //Virgülleri noktaya çevir
                            text = text.replaceAll(",", ".");
                        }

                        getHolder().getPriceInput().setText(text);
                    }

                    // Uses the local, possibly rewritten text. When it ends in the decimal
                    // separator, for example 12, under a comma setting, the cursor is put at the
                    // end of the field so typing continues after the separator.
                    if (text.length() > 0 && text.lastIndexOf(formatSettings.getDecimalSeparator()) == text.length() - 1) {
                        getHolder().getPriceInput().setSelection(getHolder().getPriceInput().getText().length());
                    }
                }
            });
            // Wires the custom keyboard. Closing it goes to hidePriceKeyboard, the Done action to
            // onPriceEditorAction and losing focus to onPriceFocusChange, and all three end in
            // presenter.setPriceValue with true.
            getHolder().getPriceInput().setUiSettingsManager(getUiSettingsManager());
            getHolder().getPriceInput().setKeyboardCloseListener(this::hidePriceKeyboard);
            getHolder().getPriceInput().setOnEditorActionListener(this::onPriceEditorAction);
            getHolder().getPriceInput().setOnFocusChangeListener(this::onPriceFocusChange);
        }
        // The three preset labels show presenter.getSideIndex(0), (1) and (2) as plain integers;
        // onToggleMode rewrites them after each mode change.
        if (isViewAvailable(getHolder().getFirstOptionView())) {
            getHolder().getFirstOptionView().setText(String.valueOf(getFirstOption()));
            getHolder().getFirstOptionView().setOnClickListener(this::onFirstOptionClick);
        }
        if (isViewAvailable(getHolder().getSecondOptionView())) {
            getHolder().getSecondOptionView().setText(String.valueOf(getSecondOption()));
            getHolder().getSecondOptionView().setOnClickListener(this::onSecondOptionClick);
        }
        if (isViewAvailable(getHolder().getThirdOptionView())) {
            getHolder().getThirdOptionView().setText(String.valueOf(getThirdOption()));
            getHolder().getThirdOptionView().setOnClickListener(this::onThirdOptionClick);
        }
        // The toggle requests initial focus and is drawn selected, which matches the default
        // quantityMode of true.
        if (isViewAvailable(getHolder().getModeToggle())) {
            getHolder().getModeToggle().requestFocus();
            getHolder().getModeToggle().setSelected(quantityMode);
            getHolder().getModeToggle().setOnClickListener(this::onToggleMode);
        }
        // The quantity and symbol fields get the same three keyboard hooks as the price field,
        // each ending in its own presenter setter.
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().setUiSettingsManager(getUiSettingsManager());
            getHolder().getQuantityInput().setKeyboardCloseListener(this::hideQuantityKeyboard);
            getHolder().getQuantityInput().setOnFocusChangeListener(this::onQuantityFocusChange);
            getHolder().getQuantityInput().setOnEditorActionListener(this::onQuantityEditorAction);
        }
        if (isViewAvailable(getHolder().getSymbolInput())) {
            getHolder().getSymbolInput().setUiSettingsManager(getUiSettingsManager());
            getHolder().getSymbolInput().setKeyboardCloseListener(this::hideSymbolKeyboard);
            getHolder().getSymbolInput().setOnFocusChangeListener(this::onSymbolFocusChange);
            getHolder().getSymbolInput().setOnEditorActionListener(this::onSymbolEditorAction);
        }
        if (isViewAvailable(getHolder().getDateButton())) {
            getHolder().getDateButton().setOnClickListener(this::onDateClick);
        }
        if (isViewAvailable(getHolder().getSelectionView())) {
            getHolder().getSelectionView().setOnClickListener(this::onSelectionClick);
        }
        // Changes to the checkbox, including those made in code, reach presenter.setSideBuy
        // through onCheckedChange.
        if (isViewAvailable(getHolder().getSelectionCheckBox())) {
            getHolder().getSelectionCheckBox().setOnCheckedChangeListener(this::onCheckedChange);
        }
        if (isViewAvailable(getHolder().getOrderButton())) {
            // Debounced so that a quick double tap does not reach submitOrder twice.
            getHolder().getOrderButton().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    //Odaklanmayı sil
                    if (isViewAvailable(getHolder().getPriceInput())) {
                        getHolder().getPriceInput().clearFocus();
                    }

                    if (isViewAvailable(getHolder().getQuantityInput())) {
                        getHolder().getQuantityInput().clearFocus();
                    }
                    // Both fields have lost focus at this point, so their focus listeners have
                    // already handed any text still being typed to the presenter.
                    presenter.submitOrder();
                }
            });
        }
        // The symbol label opens the symbol search, and the account view asks the presenter to
        // load accounts; their lists come back through showSymbols and showOptions.
        if (isViewAvailable(getHolder().getSymbolLabel())) {
            getHolder().getSymbolLabel().setOnClickListener(this::onSymbolSearchClick);
        }
        if (isViewAvailable(getHolder().getAccountView())) {
            getHolder().getAccountView().setOnClickListener(this::onAccountClick);
        }
        if (isViewAvailable(getHolder().getNoteView())) {
            getHolder().getNoteView().setOnClickListener(this::onInfoClick);
        }
        if (isViewAvailable(getHolder().getHistoryButton())) {
            getHolder().getHistoryButton().setOnClickListener(this::onHistoryClick);
        }
        if (isViewAvailable(getHolder().getDetailButton())) {
            getHolder().getDetailButton().setOnClickListener(this::onDetailClick);
        }
    }

    /**
     * Keyboard close callbacks. They share the handle input flow with done set to false, so focus
     * is cleared right after the value is passed on.
     */
    private void hidePriceKeyboard() {
        handlePriceInput(false);
    }

    private void hideQuantityKeyboard() {
        handleQuantityInput(false);
    }

    private void hideSymbolKeyboard() {
        handleSymbolInput(false);
    }

    /**
     * Losing focus is the moment typed quantity is committed; gaining focus does nothing. Most
     * click handlers in this class depend on this by clearing focus before their own presenter
     * call.
     */
    private void onQuantityFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            presenter.setQuantityValueText(getHolder().getQuantityInput().getText().toString());
        }
    }

    /**
     * Commits typed price text with true, the same value as the Done and keyboard close paths.
     */
    private void onPriceFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            presenter.setPriceValue(getHolder().getPriceInput().getText().toString(), true);
        }
    }

    /**
     * Commits the symbol field's text through setTotalAmountText when the field loses focus.
     */
    private void onSymbolFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            presenter.setTotalAmountText(getHolder().getSymbolInput().getText().toString());
        }
    }

    /**
     * Only a null check. It is protected and not final, so a subclass can widen what counts as
     * unavailable.
     */
    protected boolean isViewAvailable(Object view) {
        return view != null;
    }

    protected DefaultConfig getUiSettingsManager() {
        return uiSettings;
    }

    /**
     * Overridable so a subclass can change the builder before bindView adds the search style, the
     * back entry and the title. The host is not built here.
     */
    protected FragmentBuilder buildSymbolDialog() {
        FragmentBuilder dialogBuilder =
                new FragmentBuilder(fragmentManager, "SymbolListDialog", null,
                        null, false, getSymbolDialogFlags(), getSymbolDialogId(), getSymbolDialogExtra());
        dialogBuilder.setPriority(80);
        return dialogBuilder;
    }

    protected int getSymbolDialogFlags() {
        return StyleResIds.symbolDialogStyle;
    }

    protected int getSymbolDialogId() {
        return LayoutIds.symbolDialogItem;
    }

    protected int getSymbolDialogExtra() {
        return LayoutIds.symbolDialogHeader;
    }

    /**
     * Only forwards to presenter.loadPriceLadder; no view is changed directly.
     */
    public void refreshOrderForm() {
        presenter.loadPriceLadder();
    }

    protected int getAccountDialogFlags() {
        return StyleResIds.primaryStyle;
    }

    protected abstract int getAccountDialogExtra();

    protected abstract int getAccountDialogSort();

    /**
     * The arguments go in the order flags, extra, sort. The built host is loaded by showOptions,
     * and a pick returns through onSubmit to presenter.setSymbolText.
     */
    protected FragmentBuilder buildAccountDialog() {
        FragmentBuilder dialogBuilder =
                new FragmentBuilder(fragmentManager, "AccountListDialog", null,
                        null, false, getAccountDialogFlags(), getAccountDialogExtra(), getAccountDialogSort());
        dialogBuilder.setPriority(80);
        return dialogBuilder;
    }

    /**
     * Colors for rows in the price dialog. If either getBuyColor or getSellColor returns 0,
     * onBindItem leaves row colors alone.
     */
    protected abstract int getBuyColor();

    protected abstract int getSellColor();

    protected abstract int getPriceDialogSort();

    protected abstract int getPriceDialogExtra();

    protected int getPriceDialogId() {
        return StyleResIds.primaryStyle;
    }

    /**
     * The arguments go in the order id, sort, extra. The host is loaded by showAccounts, and a
     * pick returns through onSubmit to presenter.setPriceValue with false.
     */
    protected FragmentBuilder buildPriceDialog() {
        FragmentBuilder dialogBuilder =
                new FragmentBuilder(fragmentManager, "PriceListDialog", null,
                        null, false, getPriceDialogId(), getPriceDialogSort(), getPriceDialogExtra());
        dialogBuilder.setPriority(80);
        return dialogBuilder;
    }

    protected abstract int getTransactionTypeDialogExtra();

    protected int getTransactionTypeDialogId() {
        return StyleResIds.primaryStyle;
    }

    protected abstract int getTransactionTypeDialogSort();

    /**
     * Hands the reference straight to the presenter; nothing on screen is updated here.
     */
    public void setOrderRequest(PriceReference reference) {
        presenter.setPriceReference(reference);
    }

    /**
     * Read from the presenter on each call. onToggleMode calls setMarketEnabled first and only
     * then reads these again, so the labels follow the new mode.
     */
    protected int getFirstOption() {
        return presenter.getSideIndex(0);
    }

    protected int getSecondOption() {
        return presenter.getSideIndex(1);
    }

    protected int getThirdOption() {
        return presenter.getSideIndex(2);
    }

    public androidx.fragment.app.FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    protected OrderCallback getCallback() {
        return callback;
    }

    /**
     * Opens on today's date. The month follows the zero-based Calendar convention in both
     * directions, so January reaches setDate as 0.
     */
    protected void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The lambda forwards to onDateSet, which passes year, month and day to presenter.setDate
        // unchanged.
        DatePickerDialog dialog =
                new DatePickerDialog(getContext2(), (view, year1, monthOfYear, dayOfMonth) -> onDateSet(view, year1, monthOfYear, dayOfMonth), year, month, day);
        dialog.show();
    }

    private void onBuyClick(View v) {
        presenter.setSide(Side.Buy);
    }

    /**
     * Unlike a buy tap, a sell tap first calls setConfirmEnabled(false) and only then changes the
     * side.
     */
    private void onSellClick(View v) {
        presenter.setConfirmEnabled(false);
        presenter.setSide(Side.Sell);
    }

    /**
     * Clears focus on both fields first so their focus listeners push any pending text, then asks
     * the presenter to load order times.
     */
    private void onSubmitClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        presenter.loadOrderTimes();
    }

    /**
     * Same focus clearing as onSubmitClick, then asks the presenter to load order types.
     */
    private void onCloseClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        presenter.loadOrderTypes();
    }

    /**
     * Focus is cleared before the picker opens, so typed values are already committed while the
     * dialog is up.
     */
    private void onDateClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        showDatePicker();
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        presenter.setDate(year, month, dayOfMonth);
    }

    /**
     * The save, refresh, reset and cancel handlers below share this shape: commit typed text by
     * clearing focus, then make a single presenter call.
     */
    private void onSaveClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        presenter.showValidity();
    }

    private void onRefreshClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        presenter.clearErrors();
    }

    private void onResetClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        presenter.decreasePrice();
    }

    private void onCancelClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        presenter.decreaseQuantity();
    }

    /**
     * Clears price focus but copies the quantity text only while that field is focused, without
     * clearing its focus, then asks the presenter to reload the price.
     */
    private void onQuantityDoneClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            if (getHolder().getQuantityInput().hasFocus()) {
                presenter.setQuantityValueText(getHolder().getQuantityInput().getText().toString());
            }
        }
        presenter.reloadPrice();
    }

    /**
     * Same input handling as onQuantityDoneClick, followed by showConfirmDialog instead of
     * reloadPrice.
     */
    private void onPriceDoneClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            if (getHolder().getQuantityInput().hasFocus()) {
                presenter.setQuantityValueText(getHolder().getQuantityInput().getText().toString());
            }
        }
        presenter.showConfirmDialog();
    }

    /**
     * Flips the mode, mirrors it on the toggle's selected state, tells the presenter through
     * setMarketEnabled, and only then rewrites the three preset labels from fresh getSideIndex
     * values.
     */
    private void onToggleMode(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        quantityMode = !quantityMode;
        getHolder().getModeToggle().setSelected(quantityMode);

        presenter.setMarketEnabled(quantityMode);

        getHolder().getFirstOptionView().setText(String.valueOf(getFirstOption()));
        getHolder().getSecondOptionView().setText(String.valueOf(getSecondOption()));
        getHolder().getThirdOptionView().setText(String.valueOf(getThirdOption()));
    }

    /**
     * In quantity mode the preset number becomes the quantity text; otherwise it goes to
     * presenter.setAmount. A label showing 100 sends the string 100 to one of the two.
     */
    private void onFirstOptionClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        if (quantityMode) {
            presenter.setQuantityValueText(String.valueOf(getFirstOption()));
        } else {
            presenter.setAmount(String.valueOf(getFirstOption()));
        }
    }

    /**
     * Same as onFirstOptionClick, using the second preset value.
     */
    private void onSecondOptionClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        if (quantityMode) {
            presenter.setQuantityValueText(String.valueOf(getSecondOption()));
        } else {
            presenter.setAmount(String.valueOf(getSecondOption()));
        }
    }

    /**
     * Same as onFirstOptionClick, using the third preset value.
     */
    private void onThirdOptionClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        if (quantityMode) {
            presenter.setQuantityValueText(String.valueOf(getThirdOption()));
        } else {
            presenter.setAmount(String.valueOf(getThirdOption()));
        }
    }

    /**
     * Fires for user taps and for the setChecked calls in onSelectionClick and setSideVisible
     * whenever they change the state, so those paths also reach setSideBuy.
     */
    private void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        presenter.setSideBuy(isChecked);
    }

    private void onInfoClick(View view) {
        presenter.clearSelection();
    }

    private void onHistoryClick(View view) {
        presenter.refreshAccount();
    }

    private void onDetailClick(View view) {
        presenter.resetForm();
    }

    /**
     * Does nothing while selectionMode is null or Single. In Two mode it flips the checkbox, which
     * reaches setSideBuy through onCheckedChange; in Multiple mode it asks the presenter for the
     * transaction type list.
     */
    private void onSelectionClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        if (selectionMode != null) {
            if (selectionMode.equals(SelectionCount.Two)) {
                if (isViewAvailable(getHolder().getSelectionCheckBox())) {
                    getHolder().getSelectionCheckBox().setChecked(!getHolder().getSelectionCheckBox().isChecked());
                }
            } else {
                if (selectionMode.equals(SelectionCount.Multiple)) {
                    presenter.loadTransactionTypeList();
                }
            }
        }
    }

    private void onAccountClick(View v) {
        presenter.loadAccounts();
    }

    private void onPreviewClick(View v) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().clearFocus();
        }
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().clearFocus();
        }
        presenter.previewOrder();
    }

    private void onSymbolSearchClick(View view) {
        presenter.loadSymbols();
    }

    /**
     * Nothing happens unless the field currently holds focus. Focus is cleared in the result
     * callback on the main looper, once the system reports the outcome of the hide request, and
     * that in turn fires the field's focus listener.
     */
    protected void hideKeyboard(final MtxEditText editText) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext2().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null && editText.hasFocus()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    editText.clearFocus();
                }
            });
        }
    }

    /**
     * Shows the date button again; showSuccess is the counterpart that removes it.
     */
    @Override
    public void clearFields() {
        if (isViewAvailable(getHolder().getDateButton())) {
            getHolder().getDateButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passed to the callback unchanged, or dropped when no callback is set.
     */
    @Override
    public void showOrderSummary(String header, String orderTypeLabel, String fourthLabel, String sideLabel, String priceValue, String priceType, String quantityValue) {
        if (callback != null) {
            callback.onOrderFormChanged(header, orderTypeLabel, fourthLabel, sideLabel, priceValue, priceType, quantityValue);
        }
    }

    @Override
    public void showCancelled() {
        if (isViewAvailable(getHolder().getRetryView())) {
            getHolder().getRetryView().setVisibility(View.GONE);
        }
    }

    @Override
    public void showWarning(String message) {
        if (callback != null) {
            callback.onWarning(message);
        }
    }

    /**
     * On detach the presenter gets confirmation re-enabled and the selected symbol through
     * setPriceText; onAttach passes the same symbol to setQuantityText.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        presenter.setConfirmEnabled(true);

        presenter.setPriceText(presenter.getSelectedSymbol());
    }

    @Override
    public void onAttach() {
        super.onAttach();

        presenter.setQuantityText(presenter.getSelectedSymbol());
    }

    public void setFragmentManager(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    /**
     * The indicator and its container are always shown or hidden together.
     */
    @Override
    public void setLoading(boolean loading) {
        if (isViewAvailable(getHolder().getLoadingIndicator())) {
            getHolder().getLoadingIndicator().setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (isViewAvailable(getHolder().getLoadingContainer())) {
            getHolder().getLoadingContainer().setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the detail button's layout space; hideReview makes it visible again.
     */
    @Override
    public void enableSubmit() {
        if (getHolder().getDetailButton() != null) {
            getHolder().getDetailButton().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * hideSummary and showConfirm toggle the symbol input between VISIBLE and GONE, so the layout
     * closes up when it is hidden.
     */
    @Override
    public void hideSummary() {
        if (isViewAvailable(getHolder().getSymbolInput())) {
            getHolder().getSymbolInput().setVisibility(View.VISIBLE);
        }
    }

    /**
     * showDefaults and showEmptyState switch the history button between VISIBLE and INVISIBLE.
     */
    @Override
    public void showDefaults() {

        if (getHolder().getHistoryButton() != null) {
            getHolder().getHistoryButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyState() {
        if (getHolder().getHistoryButton() != null) {
            getHolder().getHistoryButton().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showConfirm() {
        if (isViewAvailable(getHolder().getSymbolInput())) {
            getHolder().getSymbolInput().setVisibility(View.GONE);
        }
    }

    /**
     * The callback gets the first chance. When it is null or returns false, a short Toast is shown
     * and the listener is started here; for BRUT_SWAP the Toast shows a fixed string resource
     * instead of the portfolio text. When the callback returns true, this method neither shows a
     * Toast nor starts the listener.
     */
    @Override
    public void showPortfolio(AlertType alertType, String portfolio, LifecycleListener listener) {
        String text = portfolio;
        if (callback == null || !callback.onSwapRequest(portfolio, alertType, listener)) {

            if (alertType.equals(AlertType.BRUT_SWAP)) {
                text = getContext2().getString(StringIds.brutSwapWarning);
            }
            Toast.makeText(getContext2(), text, Toast.LENGTH_SHORT).show();
            listener.start();
        }
    }

    /**
     * showRetry and showCancelled switch the retry view between VISIBLE and GONE.
     */
    @Override
    public void showRetry() {
        if (isViewAvailable(getHolder().getRetryView())) {
            getHolder().getRetryView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAlert(String message) {
        if (isViewAvailable(getHolder().getAlertView())) {
            getHolder().getAlertView().setText(message);
        }
    }

    /**
     * Maps each error type to a string resource, always tagged WARNING; a type without a case
     * leaves the text empty. For the two limit cases the resource gets a space and %s appended and
     * is formatted with stopMessage, so a resource reading Upper limit with stopMessage 12.50
     * gives Upper limit 12.50. The callback may take the message; otherwise a short Toast appears.
     */
    @Override
    public void showErrorType(OrderErrorType type, String stopMessage) {
        String text = "";
        MessageType messageType = MessageType.WARNING;
        switch (type) {
            case WRONG_PRICE_ERROR:
                text = getContext2().getResources().getString(StringIds.wrongPriceError);
                break;
            case WRONG_PRICE_UP:
                text = String.format(getContext2().getResources().getString(StringIds.priceUpLimit)
                        + " %s", stopMessage);
                break;
            case WRONG_PRICE_DOWN:
                text = String.format(getContext2().getResources().getString(StringIds.priceDownLimit)
                        + " %s", stopMessage);
                break;
            case NO_ACCOUNT_TRANSACTION_TYPE_RIGHTS:
                text = getContext2().getResources().getString(StringIds.noTransactionTypeRights);
                break;
            case PRICE_RANGE_ERROR:
                text = getContext2().getResources().getString(StringIds.priceRangeError);
                break;
            case RISK_MESSAGE_DOWNLOAD_ERROR:
                text = getContext2().getResources().getString(StringIds.riskMessageDownloadError);
                break;
        }
        if (getCallback() != null) {
            if (!getCallback().onTypedMessage(messageType, text)) {
                Toast.makeText(getContext2(), text, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext2(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Detaches from the presenter before the base recycle, pairing the attachView call made in
     * bindView.
     */
    @Override
    public void onRecycle() {
        presenter.detach();
        super.onRecycle();
    }

    /**
     * The limit, quantity, account and portfolio error setters below write the message into their
     * own view and skip it when the view is absent.
     */
    @Override
    public void showLimitError(String error) {
        if (isViewAvailable(getHolder().getLimitErrorView())) {
            getHolder().getLimitErrorView().setText(error);
        }
    }

    @Override
    public void showQuantityError(String error) {
        if (isViewAvailable(getHolder().getQuantityErrorView())) {
            getHolder().getQuantityErrorView().setText(error);
        }
    }

    /**
     * Loads the strings into the account dialog and resets it; its pick returns through onSubmit
     * to presenter.setSymbolText.
     */
    @Override
    public void showOptions(List<String> options) {
        accountListDialog.setSavedArguments(options.toArray());
        accountListDialog.reset();
    }

    /**
     * An empty list leaves the price dialog untouched. Otherwise the strings become its items and
     * presenter.getQuantityText() is set as its value before the reset.
     */
    @Override
    public void showAccounts(List<String> accounts) {
        if (!accounts.isEmpty()) {
            priceListDialog.setSavedArguments(accounts.toArray());
            priceListDialog.setValue(presenter.getQuantityText());
            priceListDialog.reset();
        }
    }

    /**
     * Writes the error only in Multiple mode; in Single and Two modes it is not shown.
     */
    @Override
    public void showTypeError(String error) {
        if (selectionMode.equals(SelectionCount.Multiple)) {
            if (isViewAvailable(getHolder().getSelectionText())) {
                getHolder().getSelectionText().setText(error);
            }
        }
    }

    @Override
    public void showSizeError(String error) {
        if (isViewAvailable(getHolder().getSymbolInput())) {
            getHolder().getSymbolInput().setText(error);
        }
    }

    /**
     * Sends the error to the callback as INFO; a short Toast is the fallback when there is no
     * callback or it returns false.
     */
    @Override
    public void showPriceError(String error) {
        if (getCallback() != null) {
            if (!getCallback().onTypedMessage(MessageType.INFO, error)) {
                Toast.makeText(getContext2(), error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext2(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only reaches the callback's onAlert; with no callback the message is not shown.
     */
    @Override
    public void showStopError(String error) {
        if (getCallback() != null) {
            getCallback().onAlert(error);
        }
    }

    /**
     * Null or empty errors are ignored. Single and Multiple write to the selection text and Two
     * writes onto the checkbox label, matching the view that showSelectionCount made visible.
     */
    @Override
    public void showLimitPriceError(String error) {
        if (error != null && error.length() != 0) {
            switch (selectionMode) {
                case Single:
                case Multiple:
                    if (isViewAvailable(getHolder().getSelectionText())) {
                        getHolder().getSelectionText().setText(error);
                    }
                    break;
                case Two:
                    if (isViewAvailable(getHolder().getSelectionCheckBox())) {
                        getHolder().getSelectionCheckBox().setText(error);
                    }
                    break;
            }
        }
    }

    @Override
    public void showAccountError(String error) {
        if (isViewAvailable(getHolder().getAccountErrorView())) {
            getHolder().getAccountErrorView().setText(error);
        }
    }

    /**
     * Quantity mode shows the error as it is, while the other mode adds a fixed prefix. Formatting
     * with %s renders a null error as the text null.
     */
    @Override
    public void showSymbolError(String error) {
        if (quantityMode) {
            if (isViewAvailable(getHolder().getSymbolLabel())) {
                getHolder().getSymbolLabel().setText(String.format("%s", error));
            }
        } else {
            if (isViewAvailable(getHolder().getSymbolLabel())) {
                getHolder().getSymbolLabel().setText(String.format("İL: %s", error));
            }
        }
    }

    @Override
    public void showTitle(String title) {
        if (isViewAvailable(getHolder().getAccountView())) {
            getHolder().getAccountView().setText(title);
        }
    }

    @Override
    public void showInfo(String message) {
        if (isViewAvailable(getHolder().getInfoView())) {
            getHolder().getInfoView().setText(message);
        }
    }

    @Override
    public void showNote(String note) {

        if (isViewAvailable(getHolder().getNoteView())) {
            getHolder().getNoteView().setText(note);
        }
    }

    /**
     * Writes into the price field, which runs through the separator watcher set in bindView, so a
     * comma or dot that does not match formatSettings is rewritten here as well.
     */
    @Override
    public void showSymbol(String symbol) {
        if (isViewAvailable(getHolder().getPriceInput())) {
            getHolder().getPriceInput().setText(symbol);
        }
    }

    @Override
    public void hideReview() {
        if (getHolder().getDetailButton() != null) {
            getHolder().getDetailButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the generic error only when a callback is set; with no callback nothing appears,
     * unlike showPriceError.
     */
    @Override
    public void showReview() {
        if (getCallback() != null) {
            String text = getContext2().getString(StringIds.genericError);
            if (!getCallback().onTypedMessage(MessageType.ERROR, text)) {
                Toast.makeText(getContext2(), text, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Exactly the string 0 is shown as an empty field; other strings, including 0.0 or 00, are
     * shown unchanged.
     */
    @Override
    public void showMessage(String message) {
        if (isViewAvailable(getHolder().getQuantityInput())) {
            getHolder().getQuantityInput().setText(message.equals("0") ? "" : message);
        }
    }

    @Override
    public void showPortfolioError(String portfolioWarning) {
        if (isViewAvailable(getHolder().getPortfolioErrorView())) {
            getHolder().getPortfolioErrorView().setText(portfolioWarning);
        }
    }

    /**
     * showLoader and hideLoader act only on the view passed to setLoaderView, not on a holder
     * view.
     */
    @Override
    public void hideLoader() {
        if (isViewAvailable(loaderView)) {
            loaderView.hide();
        }
    }

    @Override
    public void showLoader() {
        if (isViewAvailable(loaderView)) {
            loaderView.show();
        }
    }

    /**
     * resetView shows the error container and resetErrors hides it with GONE.
     */
    @Override
    public void resetView() {
        if (isViewAvailable(getHolder().getErrorContainer())) {
            getHolder().getErrorContainer().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetErrors() {
        if (isViewAvailable(getHolder().getErrorContainer())) {
            getHolder().getErrorContainer().setVisibility(View.GONE);
        }
    }

    /**
     * Loads the bridge items into the transaction type dialog; a pick returns through onSubmit to
     * presenter.setBridgeItem.
     */
    @Override
    public void showBridgeItems(List<MTXBridgeItem> items) {
        transactionTypeDialog.setSavedArguments(items.toArray());
        transactionTypeDialog.reset();
    }

    /**
     * A null type clears the label rather than leaving the previous title.
     */
    @Override
    public void showOrderType(OrderType type) {
        if (isViewAvailable(getHolder().getOrderTypeView())) {
            if (type != null) {
                getHolder().getOrderTypeView().setText(type.getTitle());
            } else {
                getHolder().getOrderTypeView().setText("");
            }
        }
    }

    /**
     * A null time clears the label rather than leaving the previous title.
     */
    @Override
    public void showOrderTime(OrderTime time) {
        if (isViewAvailable(getHolder().getOrderTimeView())) {
            if (time != null) {
                getHolder().getOrderTimeView().setText(time.getTitle());
            } else {
                getHolder().getOrderTimeView().setText("");
            }
        }
    }

    /**
     * The array is handed to the dialog as is; a pick returns through onSubmit, which casts the
     * first item back to OrderType.
     */
    @Override
    public void showOrderTypes(OrderType[] orderTypes) {
        orderTypeDialog.setSavedArguments(orderTypes);
        orderTypeDialog.reset();
    }

    protected abstract int getOrderTimeDialogExtra();

    protected int getOrderTimeDialogFlags() {
        return StyleResIds.primaryStyle;
    }

    protected abstract int getOrderTimeDialogSort();

    protected int getOrderTypeDialogId() {
        return StyleResIds.primaryStyle;
    }

    protected abstract int getOrderTypeDialogFlags();

    protected abstract int getOrderTypeDialogExtra();

    /**
     * The arguments go in the order id, flags, extra.
     */
    protected FragmentBuilder buildOrderTypeDialog() {
        FragmentBuilder builder = new FragmentBuilder(fragmentManager, "OrderTypeDialog", null, null, false, getOrderTypeDialogId(), getOrderTypeDialogFlags(), getOrderTypeDialogExtra());
        builder.setPriority(80);
        return builder;
    }

    /**
     * The arguments go in the order flags, sort, extra.
     */
    protected FragmentBuilder buildOrderTimeDialog() {
        FragmentBuilder builder = new FragmentBuilder(fragmentManager, "OrderTimeDialog", null, null, false, getOrderTimeDialogFlags(), getOrderTimeDialogSort(), getOrderTimeDialogExtra());
        builder.setPriority(80);
        return builder;
    }

    /**
     * Picks from this dialog return through onSubmit to presenter.setOrderTime.
     */
    @Override
    public void showOrderTimes(OrderTime[] orderTimes) {
        orderTimeDialog.setSavedArguments(orderTimes);
        orderTimeDialog.reset();
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Routes a dialog pick to the presenter by the dialog's title. Each case reads only the first
     * selected item, so the list must hold at least one, and casts it to the type the matching
     * show method loaded. An order type goes to changeOrderType and then setOrderType, a symbol
     * pick also clears the dialog, and a price pick passes false. Unknown titles are ignored.
     */
    @Override
    public void onSubmit(ArrayList<Object> selection, FragmentHost dialog) {
        switch (dialog.getTitle()) {
            case "OrderTypeDialog":
                OrderType orderType = (OrderType) selection.get(0);
                presenter.changeOrderType(orderType);
                presenter.setOrderType(orderType);
                break;
            case "OrderTimeDialog":
                OrderTime orderTime = (OrderTime) selection.get(0);
                presenter.setOrderTime(orderTime);
                break;
            case "TransactionTypeListDialog":
                MTXBridgeItem transactionType = (MTXBridgeItem) selection.get(0);
                presenter.setBridgeItem(transactionType);
                break;
            case "SymbolListDialog":
                presenter.setSelectedSymbol(selection.get(0).toString());
                dialog.clear();
                break;
            case "AccountListDialog":
                presenter.setSymbolText(selection.get(0).toString());
                break;
            case "PriceListDialog":
                presenter.setPriceValue(selection.get(0).toString(), false);
                break;
        }
    }

    @Override
    public void onDismissed(FragmentHost dialog) {

    }

    /**
     * Draws one row by writing the item's title or string into the row's itemText view; each case
     * reads the value as the type its dialog was loaded with.
     */
    @Override
    public void onBindItem(View root, SelectionItem item, FragmentHost dialog) {
        switch (dialog.getTitle()) {
            case "OrderTypeDialog":
                MtxTextView orderTypeTextView = root.findViewById((ViewResIds.itemText));
                OrderType orderType = item.getValue(OrderType.class);
                orderTypeTextView.setText(orderType.getTitle());
                break;
            case "OrderTimeDialog":
                MtxTextView orderTimeTextView = root.findViewById((ViewResIds.itemText));
                OrderTime orderTime = item.getValue(OrderTime.class);
                orderTimeTextView.setText(orderTime.getTitle());
                break;
            case "TransactionTypeListDialog":
                MtxTextView transactionTypeTextView = root.findViewById(ViewResIds.itemText);
                MTXBridgeItem transactionType = item.getValue(MTXBridgeItem.class);
                transactionTypeTextView.setText(transactionType.getValue());
                break;
            case "SymbolListDialog":
                MtxTextView symbolTextView = root.findViewById((ViewResIds.itemText));
                String symbol = item.getValue(String.class);
                symbolTextView.setText(symbol);
                break;
            case "AccountListDialog":
                MtxTextView accountTextView = root.findViewById(ViewResIds.itemText);
                String account = item.getValue(String.class);
                accountTextView.setText(account);
                break;
            case "PriceListDialog":
                MtxTextView priceTextView = root.findViewById((ViewResIds.itemText));
                String value = item.getValue(String.class);
                // Coloring happens only when both subclass colors are non-zero. Rows equal to
                // presenter.getUpperPriceText() or getPriceText() take the buy color and all other
                // rows the sell color; with either color at 0 the row keeps the color it already
                // had.
                if (getBuyColor() != 0 && getSellColor() != 0) {
                    if (value.equals(presenter.getUpperPriceText()) || value.equals(presenter.getPriceText())) {
                        priceTextView.setTextColor(getBuyColor());
                    } else {
                        priceTextView.setTextColor(getSellColor());
                    }
                }
                priceTextView.setText(value);
                break;
        }
    }

    /**
     * Scores a search term against the item's text, ignoring case: 1 for a prefix match, 2 for a
     * match further inside, 0 for none. For item ABCD, term ab gives 1, cd gives 2 and x gives 0;
     * the prefix test runs first, so a prefix match never scores 2.
     */
    @Override
    public int matchScore(String term, SelectionItem item, FragmentHost dialog) {
        if (item.getValue(String.class).toLowerCase().startsWith(term.toLowerCase())) {
            return 1;
        }
        if (item.getValue(String.class).toLowerCase().contains(term.toLowerCase())) {
            return 2;
        }
        return 0;
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String term, FragmentHost dialog) {
    }

    /**
     * Handles the BACK entry added to the symbol dialog in bindView by refreshing that dialog;
     * other tags are ignored.
     */
    @Override
    public void onActionClicked(String tag, FragmentHost dialog) {
        if (tag.equals("BACK")) {
            dialog.refresh();
        }
    }

    /**
     * Buy selects the buy button and clears the sell and order buttons. Sell selects the sell and
     * order buttons, clears buy and then asks the presenter to refresh positions. Any other side
     * leaves the buttons unchanged.
     */
    @Override
    public void showPreset(Side side) {
        if (side == Side.Buy) {
            if (isViewAvailable(getHolder().getSellButton())) {
                getHolder().getSellButton().setSelected(false);
            }
            if (isViewAvailable(getHolder().getBuyButton())) {
                getHolder().getBuyButton().setSelected(true);
            }
            if (isViewAvailable(getHolder().getOrderButton())) {
                getHolder().getOrderButton().setSelected(false);
            }
        } else if (side == Side.Sell) {
            if (isViewAvailable(getHolder().getSellButton())) {
                getHolder().getSellButton().setSelected(true);
            }
            if (isViewAvailable(getHolder().getBuyButton())) {
                getHolder().getBuyButton().setSelected(false);
            }
            if (isViewAvailable(getHolder().getOrderButton())) {
                getHolder().getOrderButton().setSelected(true);
            }
            presenter.refreshPositions();
        }
    }

    /**
     * Loads the symbols into the search dialog; a pick becomes the presenter's selected symbol and
     * clears the dialog in onSubmit.
     */
    @Override
    public void showSymbols(List<String> symbols) {
        symbolListDialog.setSavedArguments(symbols.toArray());
        symbolListDialog.reset();
    }

    /**
     * Only has an effect in Two mode, and a change of checked state here also reaches setSideBuy
     * through onCheckedChange.
     */
    @Override
    public void setSideVisible(boolean showSide) {
        if (isViewAvailable(getHolder().getSelectionCheckBox())) {
            if (selectionMode != null && selectionMode.equals(SelectionCount.Two)) {
                getHolder().getSelectionCheckBox().setChecked(showSide);
            }
        }
    }

    /**
     * Stores the mode first, because onSelectionClick, setSideVisible and the error setters read
     * it later. Single and Multiple show the selection text and hide the checkbox with GONE; Two
     * does the opposite.
     */
    @Override
    public void showSelectionCount(SelectionCount bridgeSelectionCount) {
        selectionMode = bridgeSelectionCount;
        switch (bridgeSelectionCount) {
            case Single:
            case Multiple:
                if (isViewAvailable(getHolder().getSelectionCheckBox())) {
                    getHolder().getSelectionCheckBox().setVisibility(View.GONE);
                }
                if (isViewAvailable(getHolder().getSelectionText())) {
                    getHolder().getSelectionText().setVisibility(View.VISIBLE);
                }
                break;
            case Two:
                if (isViewAvailable(getHolder().getSelectionCheckBox())) {
                    getHolder().getSelectionCheckBox().setVisibility(View.VISIBLE);
                }
                if (isViewAvailable(getHolder().getSelectionText())) {
                    getHolder().getSelectionText().setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stages quantity, side, price and symbol in the presenter, in that order, before asking it to
     * show the price dialog with an INFO-level summary. The summary uses the side's display name
     * and formats the Doubles with %s, so 10.0 and 5.25 appear as written and a null value appears
     * as null.
     */
    public void submitOrder(String symbol, Side side, Double price, Double quantity) {
        presenter.setPendingQuantity(quantity);
        presenter.setSide(side);
        presenter.setPendingPrice(price);
        presenter.setSelectedSymbol(symbol);
        presenter.showPriceDialog(LogLevel.INFO, String.format("YON: %s - SEMBOL: %s - ADET: %s - FIYAT: %s", side.getDisplayName(), symbol, quantity, price));
    }

    @Override
    public void showSuccess() {
        if (isViewAvailable(getHolder().getDateButton())) {
            getHolder().getDateButton().setVisibility(View.GONE);
        }

    }

    /**
     * Can be set or replaced at any time, since each use reads the field afresh and checks it for
     * null.
     */
    public void setCallback(OrderCallback callback) {
        this.callback = callback;

    }

    /**
     * Exposes the symbol host built in bindView; it stays null until then.
     */
    public FragmentHost getSymbolDialog() {
        return symbolListDialog;
    }

    /**
     * Hooks for the host screen. The boolean methods report whether the host handled the request:
     * when onSwapRequest or onTypedMessage returns false, this class falls back to its own Toast.
     */
    public interface OrderCallback {

        void onDataReceived(ResultException exception);

        boolean onSwapRequest(String message, AlertType alertType, LifecycleListener listener);

        void onOrderResult(MTXBridgeOrderResponseData orderResponseData, MTXBridgeOrderItem orderItem);

        boolean onTypedMessage(MessageType messageType, String message);

        void onAlert(String text);

        void onWarning(String message);

        void onOrderFormChanged(String header, String orderTypeLabel, String fourthLabel, String sideLabel, String priceValue, String priceType, String quantityValue);

    }

    /**
     * Severity passed with onTypedMessage: showPriceError sends INFO, showErrorType sends WARNING
     * and showReview sends ERROR.
     */
    public enum MessageType {
        INFO, WARNING, ERROR
    }
}
