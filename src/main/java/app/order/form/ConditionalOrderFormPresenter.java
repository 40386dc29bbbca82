/*
 * Presents a conditional order entry form. bindHolder builds eight selection dialogs, each keyed
 * by a title string, and wires form rows, the search field and a day/night check box to
 * OrderFormListener callbacks. The listener pushes data back through the OrderFormView2 setters,
 * which fill labels or load a dialog's items. A pick in a dialog returns through onSubmit, which
 * dispatches on the dialog title; onBindItem and matchScore use the same titles to render and
 * filter items. bindHolder must run before any list setter, because the dialog fields are null
 * until then.
 */
package app.order.form;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.dumrul.rest.models.MarketViop;

import app.core.config.DefaultConfig;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.SelectionItem;
import app.nav.ClientIdentity;
import app.order.base.OrderEntryPresenter;
import app.task.ResultException;
import app.trading.codes.Direction;
import app.trading.codes.PriceSource;
import app.trading.codes.SessionType;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;
import h.d.d.resourceids.StyleResIds;
import h.d.d.resourceids.ViewResIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OrderFormView2 so the listener can drive this form directly; VH supplies the typed
 * view getters used throughout.
 */
public class ConditionalOrderFormPresenter<VH extends OrderFormView> extends OrderEntryPresenter<VH> implements OrderFormView2 {

    /**
     * Receives every form action and selection. The same object also goes to the base constructor,
     * and this field serves the OrderFormListener-specific calls.
     */
    private final OrderFormListener listener;
    /**
     * Every dialog host stays null until bindHolder builds it. The list setters dereference these
     * fields, so calling them earlier throws NullPointerException.
     */
    private FragmentHost marketsDialog;
    private FragmentHost underlyingsDialog;
    private FragmentHost symbolTypeDialog;
    private FragmentHost conditionalSymbolDialog;
    private FragmentHost priceTypeDialog;
    private FragmentHost priceTListDialog;
    private FragmentHost priceDirectionDialog;
    private FragmentHost sessionDialog;

    public ConditionalOrderFormPresenter(VH holder, ClientIdentity identity, DefaultConfig defaultConfig, OrderFormListener listener){
        super(holder, identity, defaultConfig, listener);
        this.listener = listener;
    }


    /**
     * Clearing focus first lets a focused search field report its text through
     * onSearchFocusChanged before the action callback fires. Each input is touched only when
     * isViewAvailable accepts it.
     */
    private void onResetClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onResetClicked();
    }

    /**
     * Reacts only to focus loss, pushing the search text with clearSearch true; the clearFocus
     * calls in the click handlers rely on this path. Reading getPriceInput2 unchecked holds
     * because this listener is installed only when that view is available.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus)
            listener.onSymbolTextChanged(getHolder().getPriceInput2().getText().toString(), true);

    }

    /**
     * Same focus-clearing order as onResetClick, then reports onCancelClicked.
     */
    private void onCancelClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onCancelClicked();
    }

    /**
     * Only IME_ACTION_DONE commits the text, hiding the keyboard while keeping focus. Returning
     * false leaves the action unconsumed, so the TextView's own handling of it still runs.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            commitSearchText(true);


        return false;
    }

    private void onDoneButtonClicked(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onSettingsClicked();
    }

    /**
     * Maps checked to SessionType.DayNight and unchecked to SessionType.Day. The box itself takes
     * no clicks, so this runs when onFirstOptionClick or setCheckedState changes its state.
     */
    private void onDayNightToggled(CompoundButton button, boolean checked) {
        listener.onDayNightChanged(checked ? SessionType.DayNight : SessionType.Day);
    }

    private void onRefreshClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onRefreshClicked();

    }

    /**
     * Wired to the price row; once focus is cleared it reports onTopClicked.
     */
    private void onBuyClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onTopClicked();
    }

    /**
     * Unlike the focus-clearing handlers, this keeps the search field focused and pushes its text
     * explicitly, only while it has focus. The listener therefore has the latest text before
     * onSymbolConfirmed.
     */
    private void onSaveClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput2()) && getHolder().getPriceInput2().hasFocus())
            listener.onSymbolTextChanged(getHolder().getPriceInput2().getText().toString(), true);

        listener.onSymbolConfirmed();
    }

    /**
     * Wired to the symbol row; once focus is cleared it reports onRefreshMarkets.
     */
    private void onSellClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onRefreshMarkets();
    }

    /**
     * Installed in bindHolder as the search field's keyboard-close listener. It commits the text
     * without hiding the keyboard and then drops focus.
     */
    private void onEditorClosed() {
        commitSearchText(false);
    }

    /**
     * Same explicit push of focused search text as onSaveClick, followed by onClearSearch.
     */
    private void onCloseClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput2()) && getHolder().getPriceInput2().hasFocus())
            listener.onSymbolTextChanged(getHolder().getPriceInput2().getText().toString(), true);

        listener.onClearSearch();
    }

    /**
     * With addComma true (editor Done), it hides the keyboard, reports the text and keeps focus.
     * With false (keyboard closed), it reports the text and then clears focus; if the field was
     * focused, that clearFocus fires onSearchFocusChanged, which reports the same text a second
     * time.
     */
    private void commitSearchText(boolean addComma) {
        if (addComma)
            hideKeyboard(getHolder().getPriceInput2());

        listener.onSymbolTextChanged(getHolder().getPriceInput2().getText().toString(), true);
        if (!addComma) getHolder().getPriceInput2().clearFocus();
    }

    private void onQuantityDoneClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onBackClicked();
    }

    /**
     * Wired to the date row; once focus is cleared it reports onSubmitClicked.
     */
    private void onPriceDoneClick(View view) {
        if (isViewAvailable(getHolder().getPriceInput()))
            getHolder().getPriceInput().clearFocus();
        if (isViewAvailable(getHolder().getPriceInput2()))
            getHolder().getPriceInput2().clearFocus();

        listener.onSubmitClicked();
    }

    /**
     * Toggles the non-clickable check box on the extra row's behalf. setChecked fires the
     * checked-change listener, so this ends in onDayNightToggled.
     */
    private void onFirstOptionClick(View view) {
        getHolder().getConfirmCheckBox().setChecked(!getHolder().getConfirmCheckBox().isChecked());
    }

    @Override
    public void showSearchButton() {
        if (isViewAvailable(getHolder().getSymbolRow()))

            getHolder().getSymbolRow().setVisibility(View.VISIBLE);
    }

    @Override
    public void bindHolder(VH holder) {
        // The base view binding runs before anything else reads getHolder() or
        // getFragmentManager().
        super.bindView(holder);

        // Each title string passed here is the key that onSubmit, onBindItem and matchScore
        // compare against, so renaming one needs the same change in all three places.
        FragmentBuilder marketsBuilder = new FragmentBuilder(getFragmentManager(), "MarketsDialog", null, null, false, getMarketsTitleRes(), getMarketsItemRes(), getMarketsHintRes());
        marketsBuilder.setPriority(80);
        marketsDialog = marketsBuilder.build();

        FragmentBuilder underlyingsBuilder = new FragmentBuilder(getFragmentManager(), "UnderlyingsDialog", null, null, false, getUnderlyingsTitleRes(), getUnderlyingsItemRes(), getUnderlyingsHintRes());
        underlyingsBuilder.setPriority(80);
        underlyingsDialog = underlyingsBuilder.build();

        FragmentBuilder symbolTypeBuilder = new FragmentBuilder(getFragmentManager(), "SymbolTypeDialog", null, null, false, getSymbolTypeTitleRes(), getSymbolTypeItemRes(), getSymbolTypeHintRes());
        symbolTypeBuilder.setPriority(80);
        symbolTypeDialog = symbolTypeBuilder.build();

        // Only the conditional symbol dialog adds a transition style, a back entry and an extra
        // option labelled from StringIds.CONDITIONAL_SYMBOL_OPTION.
        FragmentBuilder conditionalSymbolBuilder = new FragmentBuilder(getFragmentManager(), "ConditionalSymbolDialog", null, null, false, getConditionalSymbolTitleRes(), getConditionalSymbolItemRes(), getConditionalSymbolHintRes());
        conditionalSymbolBuilder.setPriority(80);
        conditionalSymbolBuilder.setTransitionStyle(ViewResIds.SYMBOL_DIALOG_CONTENT);
        conditionalSymbolBuilder.addEntry(ViewResIds.BACK_BUTTON, "BACK");
        conditionalSymbolBuilder.addOption(ViewResIds.SYMBOL_DIALOG_OPTION, getContext2().getString(StringIds.CONDITIONAL_SYMBOL_OPTION));
        conditionalSymbolDialog = conditionalSymbolBuilder.build();

        FragmentBuilder priceTypeBuilder = new FragmentBuilder(getFragmentManager(), "ConditionalPriceTypeDialog", null, null, false, getPriceTypeTitleRes(), getPriceTypeItemRes(), getPriceTypeHintRes());
        priceTypeBuilder.setPriority(80);
        priceTypeDialog = priceTypeBuilder.build();

        // Built through an overridable factory whose getPriceDialogSort and getPriceDialogExtra
        // throw here. A subclass must override those, or createPriceTListDialog itself, or
        // bindHolder fails at this line.
        priceTListDialog = createPriceTListDialog().build();

        FragmentBuilder priceDirectionBuilder = new FragmentBuilder(getFragmentManager(), "ConditionalPriceDirectionDialog", null, null, false, getPriceDirectionTitleRes(), getPriceDirectionItemRes(), getPriceDirectionHintRes());
        priceDirectionBuilder.setPriority(80);
        priceDirectionDialog = priceDirectionBuilder.build();

        // The title must match exactly in onSubmit and onBindItem, including its lowercase first
        // letter.
        FragmentBuilder sessionBuilder = new FragmentBuilder(getFragmentManager(), "viopAfterHoursSessionDialog", null, null, false, getSessionTitleRes(), getSessionItemRes(), getSessionHintRes());
        sessionBuilder.setPriority(80);
        sessionDialog = sessionBuilder.build();

        // Each row gets its handler only if present; a row that isViewAvailable rejects simply has
        // no click behaviour.
        if (isViewAvailable(getHolder().getPriceRow()))
            getHolder().getPriceRow().setOnClickListener(this::onBuyClick);
        if (isViewAvailable(getHolder().getSymbolRow()))
            getHolder().getSymbolRow().setOnClickListener(this::onSellClick);
        if (isViewAvailable(getHolder().getDateRow()))
            getHolder().getDateRow().setOnClickListener(this::onPriceDoneClick);
        if (isViewAvailable(getHolder().getQuantityRow()))
            getHolder().getQuantityRow().setOnClickListener(this::onQuantityDoneClick);
        if (isViewAvailable(getHolder().getConditionRow()))
            getHolder().getConditionRow().setOnClickListener(this::onResetClick);
        if (isViewAvailable(getHolder().getOrderTypeRow()))
            getHolder().getOrderTypeRow().setOnClickListener(this::onCancelClick);
        if (isViewAvailable(getHolder().getRightLayout()))
            getHolder().getRightLayout().setOnClickListener(this::onRefreshClick);
        if (isViewAvailable(getHolder().getLeftLayout()))
            getHolder().getLeftLayout().setOnClickListener(this::onSaveClick);
        if (isViewAvailable(getHolder().getAccountRow()))
            getHolder().getAccountRow().setOnClickListener(this::onCloseClick);


        // All four search-field listeners are installed together and only when the field exists.
        // onSearchFocusChanged and commitSearchText read getPriceInput2 unchecked and depend on
        // this.
        if (isViewAvailable(getHolder().getPriceInput2())) {
            getHolder().getPriceInput2().setUiSettingsManager(getUiSettingsManager());
            getHolder().getPriceInput2().setKeyboardCloseListener(() -> onEditorClosed());
            getHolder().getPriceInput2().setOnFocusChangeListener((view, focus) -> onSearchFocusChanged(view, focus));
            getHolder().getPriceInput2().setOnEditorActionListener((view, action, event) -> onSearchEditorAction(view, action, event));
        }

        if (isViewAvailable(getHolder().getRefreshButton()))
            getHolder().getRefreshButton().setOnClickListener(this::onDoneButtonClicked);

        // Visibility is read from the listener once, at bind time; later changes go through
        // showSearchButton and hideSearchButton.
        if (isViewAvailable(getHolder().getSymbolRow()))
            getHolder().getSymbolRow().setVisibility(listener.isFirstRowVisible() ? View.VISIBLE : View.GONE);

        // The check box is made non-clickable and non-focusable so the extra row is its only touch
        // target. Both views must exist, or neither the row visibility nor the toggle is wired.
        if (isViewAvailable(getHolder().getConfirmCheckBox()) && isViewAvailable(getHolder().getExtraRow())) {
            getHolder().getExtraRow().setVisibility(listener.isSecondRowVisible() ? View.VISIBLE : View.GONE);

            getHolder().getConfirmCheckBox().setClickable(false);
            getHolder().getConfirmCheckBox().setFocusable(false);
            getHolder().getConfirmCheckBox().setFocusableInTouchMode(false);
            getHolder().getConfirmCheckBox().setOnCheckedChangeListener((button, checked) -> onDayNightToggled(button, checked));

            getHolder().getExtraRow().setOnClickListener(this::onFirstOptionClick);
        }
    }

    /**
     * These getters are protected so a subclass can restyle one dialog. bindHolder passes each
     * group to FragmentBuilder in title, item, hint order.
     */
    protected int getMarketsTitleRes() {
        return StyleResIds.primaryStyle;
    }

    protected int getMarketsHintRes() {
        return LayoutIds.HINT;
    }

    protected int getMarketsItemRes() {
        return LayoutIds.ITEM;
    }

    protected int getUnderlyingsTitleRes() {
        return StyleResIds.primaryStyle;
    }

    protected int getUnderlyingsHintRes() {
        return LayoutIds.HINT;
    }

    protected int getUnderlyingsItemRes() {
        return LayoutIds.ITEM;
    }

    protected int getSymbolTypeTitleRes() {
        return StyleResIds.primaryStyle;
    }

    protected int getSymbolTypeHintRes() {
        return LayoutIds.HINT;
    }

    protected int getSymbolTypeItemRes() {
        return LayoutIds.ITEM;
    }

    /**
     * Only this dialog departs from the defaults, with the secondary style and its own hint and
     * item layouts.
     */
    protected int getConditionalSymbolTitleRes() {
        return StyleResIds.secondaryStyle;
    }

    protected int getConditionalSymbolHintRes() {
        return LayoutIds.CONDITIONAL_SYMBOL_HINT;
    }

    protected int getConditionalSymbolItemRes() {
        return LayoutIds.CONDITIONAL_SYMBOL_ITEM;
    }

    protected int getPriceTypeTitleRes() {
        return StyleResIds.primaryStyle;
    }

    protected int getPriceTypeHintRes() {
        return LayoutIds.HINT;
    }

    protected int getPriceTypeItemRes() {
        return LayoutIds.ITEM;
    }

    /**
     * Takes its last three builder arguments from getPriceDialogId, getPriceDialogSort and
     * getPriceDialogExtra; the latter two throw unless overridden.
     */
    protected FragmentBuilder createPriceTListDialog() {

        FragmentBuilder builder = new FragmentBuilder(getFragmentManager(), "ConditionalPriceTListDialog", null, null, false, getPriceDialogId(), getPriceDialogSort(), getPriceDialogExtra());
        builder.setPriority(80);

        return builder;
    }

    protected int getPriceDirectionHintRes() {
        return LayoutIds.HINT;
    }

    protected int getPriceDirectionItemRes() {
        return LayoutIds.ITEM;
    }

    protected int getPriceDirectionTitleRes() {
        return StyleResIds.primaryStyle;
    }

    protected int getSessionItemRes() {
        return LayoutIds.ITEM;
    }

    protected int getSessionTitleRes() {
        return StyleResIds.primaryStyle;
    }

    protected int getSessionHintRes() {
        return LayoutIds.HINT;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.CONDITIONAL_ORDER_FORM;
    }


    @Override
    public void setMarketText(String marketId) {
        if (isViewAvailable(getHolder().getUnitText()))
            getHolder().getUnitText().setText(marketId);
    }

    @Override
    public void setMarkets(List<MarketViop> markets) {
        // Throws NullPointerException on a null list, or when bindHolder has not yet built the
        // dialog.
        marketsDialog.setSavedArguments(markets.toArray());
        marketsDialog.reset();
    }


    @Override
    public void setUnderlyingText(String underlying) {
        if (isViewAvailable(getHolder().getHintText2()))
            getHolder().getHintText2().setText(underlying);
    }


    @Override
    public void setUnderlyings(List<String> underlyings) {
        // An empty list skips the dialog entirely, so it keeps whatever items it was last given.
        if (underlyings.size() > 0) {
            underlyingsDialog.setSavedArguments(underlyings.toArray());
            underlyingsDialog.reset();
        }
    }

    @Override
    public void setSymbolTypeLabel(Integer symbolType) {
        if (isViewAvailable(getHolder().getValueText())) {
            // null clears the label, and 0, 1 and 2 pick SYMBOL_TYPE_0 to SYMBOL_TYPE_2. Any other
            // value leaves the current text unchanged: 1 shows SYMBOL_TYPE_1, while 5 changes
            // nothing.
            if (symbolType != null) {
                switch (symbolType) {
                    case 0:
                        getHolder().getValueText().setText(getContext2().getResources().getString(StringIds.SYMBOL_TYPE_0));
                        break;
                    case 1:
                        getHolder().getValueText().setText(getContext2().getResources().getString(StringIds.SYMBOL_TYPE_1));
                        break;
                    case 2:
                        getHolder().getValueText().setText(getContext2().getResources().getString(StringIds.SYMBOL_TYPE_2));
                        break;
                    default:
                        break;
                }
            } else
                getHolder().getValueText().setText("");
        }
    }

    @Override
    public void setSymbolTypes(Integer[] symbolTypes) {
        symbolTypeDialog.setSavedArguments(symbolTypes);
        symbolTypeDialog.reset();
    }

    @Override
    public void setConditionalSymbolText(String text) {
        if (isViewAvailable(getHolder().getSubtitleText()))
            getHolder().getSubtitleText().setText(text);
    }

    @Override
    public void setConditionalSymbols(List<String> symbols) {
        if (listener.getSelectedSymbol() != null && !listener.getSelectedSymbol().isEmpty())
            conditionalSymbolDialog.setSavedArguments(new String[]{listener.getSelectedSymbol()});
        conditionalSymbolDialog.setSavedArguments(symbols.toArray());
        conditionalSymbolDialog.reset();
    }

    @Override
    public void setPriceTypeText(String text) {
        if (isViewAvailable(getHolder().getTitleText()))
            getHolder().getTitleText().setText(text);
    }

    @Override
    public void setPriceTypes(PriceSource[] priceSources) {
        priceTypeDialog.setSavedArguments(priceSources);
        priceTypeDialog.reset();
    }

    @Override
    public void setPriceTListItems(List<String> list) {
        // Picks from this list come back through onSubmit as onSymbolTextChanged with clearSearch
        // false, unlike typed search text, which passes true.
        priceTListDialog.setSavedArguments(list.toArray());
        priceTListDialog.reset();
    }

    /**
     * Throws unless overridden; createPriceTListDialog calls it during bindHolder, so a concrete
     * subclass must supply it or replace that factory.
     */
    protected int getPriceDialogExtra() {
        throw new AbstractMethodError();
    }

    protected int getPriceDialogSort() {
        throw new AbstractMethodError();
    }

    @Override
    public void setPriceDirections(Direction[] directions) {
        priceDirectionDialog.setSavedArguments(directions);
        priceDirectionDialog.reset();
    }

    @Override
    public void setSessionText(String text) {
        if (isViewAvailable(getHolder().getLabelText()))
            getHolder().getLabelText().setText(text);
    }

    @Override
    public void setSessions(SessionType[] types) {
        sessionDialog.setSavedArguments(types);
        sessionDialog.reset();
    }


//region Edit Texts

    @Override
    public void setSearchText(String text) {
        // Setting text does not move focus, so nothing here reaches onSymbolTextChanged.
        if (isViewAvailable(getHolder().getPriceInput2())) {
            getHolder().getPriceInput2().setText(text);
        }
    }

    //endregion

    @Override
    public void onSubmit(ArrayList<Object> extras, FragmentHost fragmentHost) {

        // Dispatch is by exact title match, and only extras.get(0) is read. It is cast to the type
        // that dialog was loaded with, so loading a dialog with another type makes the cast throw
        // ClassCastException. Titles not listed go to the base presenter.
        if (fragmentHost.getTitle().equals("MarketsDialog")) {
            listener.onMarketSelected((MarketViop) extras.get(0));
        } else if (fragmentHost.getTitle().equals("UnderlyingsDialog")) {
            listener.onUnderlyingSelected(extras.get(0).toString());
        } else if (fragmentHost.getTitle().equals("SymbolTypeDialog")) {
            listener.onSymbolTypeSelected((Integer) extras.get(0));
        } else if (fragmentHost.getTitle().equals("ConditionalSymbolDialog")) {
            listener.onConditionalSymbolSelected(extras.get(0).toString());
            // Only this dialog is cleared after a pick.
            fragmentHost.clear();
        } else if (fragmentHost.getTitle().equals("ConditionalPriceTListDialog")) {
            // A pick here is reported like typed search text, but with clearSearch false.
            listener.onSymbolTextChanged(extras.get(0).toString(), false);
        } else if (fragmentHost.getTitle().equals("ConditionalPriceTypeDialog")) {
            listener.onPriceTypeSelected((PriceSource) extras.get(0));
        } else if (fragmentHost.getTitle().equals("ConditionalPriceDirectionDialog")) {
            listener.onPriceDirectionSelected((Direction) extras.get(0));
        } else if (fragmentHost.getTitle().equals("viopAfterHoursSessionDialog")) {
            listener.onSessionSelected((SessionType) extras.get(0));
        } else {
            super.onSubmit(extras, fragmentHost);
        }
    }

    /**
     * Like the other throwing getters below, this must be overridden before anything calls it.
     */
    protected int getAccountDialogSort() {
        throw new AbstractMethodError();
    }

    protected int getOrderTypeDialogExtra() {
        throw new AbstractMethodError();
    }

    protected int getTransactionTypeDialogExtra() {
        throw new AbstractMethodError();
    }

    protected int getOrderTimeDialogExtra() {
        throw new AbstractMethodError();
    }

    protected int getOrderTypeDialogFlags() {
        throw new AbstractMethodError();
    }

    protected int getAccountDialogExtra() {
        throw new AbstractMethodError();
    }

    protected int getOrderTimeDialogSort() {
        throw new AbstractMethodError();
    }

    protected int getTransactionTypeDialogSort() {
        throw new AbstractMethodError();
    }

    protected int getBuyColor() {
        throw new AbstractMethodError();
    }

    protected int getSellColor() {
        throw new AbstractMethodError();
    }


    @Override
    public void setDirectionText(String text) {
        if (isViewAvailable(getHolder().getDirectionText()))
            getHolder().getDirectionText().setText(text);
    }

    @Override
    public void setCheckedState(boolean checked) {
        // CompoundButton.setChecked notifies its listener only on a real change. Setting a new
        // state here therefore also reports onDayNightChanged, and repeating the current state
        // reports nothing.
        if (isViewAvailable(getHolder().getConfirmCheckBox()))
            getHolder().getConfirmCheckBox().setChecked(checked);
    }

    @Override
    public void showPrice(ResultException ex) {
        // With no callback set, the exception is dropped.
        if (getCallback() != null) {
            getCallback().onDataReceived(ex);
        }
    }

    @Override
    public void showErrorView() {
        // The transaction row view serves as the error view; hideErrorView reverses this.
        if (isViewAvailable(getHolder().getTransactionRowView()))
            getHolder().getTransactionRowView().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        if (isViewAvailable(getHolder().getTransactionRowView()))
            getHolder().getTransactionRowView().setVisibility(View.GONE);
    }

    @Override
    public void hideSearchButton() {
        if (isViewAvailable(getHolder().getSymbolRow())) {
            getHolder().getSymbolRow().setVisibility(View.GONE);
        }
    }

    @Override
    public void showClearButton() {
        // The extra row is the day/night row that bindHolder first showed or hid from
        // isSecondRowVisible.
        if (isViewAvailable(getHolder().getExtraRow())) {
            getHolder().getExtraRow().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideClearButton() {
        if (isViewAvailable(getHolder().getExtraRow()))
            getHolder().getExtraRow().setVisibility(View.GONE);
    }


    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost consumer) {

        // Every item layout must hold an MtxTextView at ITEM_TEXT, or the cast throws
        // ClassCastException.
        if (consumer.getTitle().equals("MarketsDialog")) {
            ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT)).setText(item.getValue(MarketViop.class).getDescription());
        } else if (consumer.getTitle().equals("UnderlyingsDialog")) {
            ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT)).setText(item.getValue(String.class));
        } else if (consumer.getTitle().equals("SymbolTypeDialog")) {
            TextView textView = ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT));
            // A null from getValue would throw on unboxing, and values outside 0 to 2 leave the
            // text view unchanged.
            switch (item.getValue(Integer.class)) {
                case 0:
                    textView.setText(getContext2().getResources().getString(StringIds.SYMBOL_TYPE_0));
                    break;
                case 1:
                    textView.setText(getContext2().getResources().getString(StringIds.SYMBOL_TYPE_1));
                    break;
                case 2:
                    textView.setText(getContext2().getResources().getString(StringIds.SYMBOL_TYPE_2));
                    break;
                default:
                    break;
            }
        } else if (consumer.getTitle().equals("ConditionalSymbolDialog")) {
            ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT)).setText(item.getValue(String.class));
        } else if (consumer.getTitle().equals("ConditionalPriceTListDialog")) {
            ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT)).setText(item.getValue(String.class));
        } else if (consumer.getTitle().equals("ConditionalPriceTypeDialog")) {
            ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT)).setText(item.getValue(PriceSource.class).getDisplayName());
        } else if (consumer.getTitle().equals("ConditionalPriceDirectionDialog")) {
            ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT)).setText(item.getValue(Direction.class).getDisplayName());
        } else if (consumer.getTitle().equals("viopAfterHoursSessionDialog")) {
            ((MtxTextView) view.findViewById(ViewResIds.ITEM_TEXT)).setText(item.getValue(SessionType.class).getDisplayName());
        } else {
            super.onBindItem(view, item, consumer);
        }
    }


    // Symbol lists ignore the part before '_' and rank prefix matches above substring matches.
    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost consumer) {
        // Applies to ConditionalSymbolDialog and SymbolListDialog; every other title goes to the
        // base. Take value "AB_CDE12": query "cd" matches the stripped "CDE12" as a prefix and
        // gives 1, "e1" is contained and gives 2, and "x" gives 0. An empty query gives 1 for
        // every item.
        if (consumer.getTitle().equals("ConditionalSymbolDialog") || consumer.getTitle().equals("SymbolListDialog")) {
            String value = item.getValue(String.class);

            // Only the first underscore splits, so "A_B_C" is compared as "B_C".
            if (value.contains("_"))
                value = value.substring(value.indexOf("_") + 1);

            if (value.toLowerCase().startsWith(query.toLowerCase()))
                return 1;
            else if (value.toLowerCase().contains(query.toLowerCase()))
                return 2;
            else
                return 0;

        }

        return super.matchScore(query, item, consumer);
    }

    @Override
    public void showOrderResult(MTXBridgeOrderResponseData response, MTXBridgeOrderItem item) {
        if (getCallback() != null)
            getCallback().onOrderResult(response, item);
    }


    /**
     * Constants not listed fall to the default and produce an empty message, which is still passed
     * on.
     */
    @Override
    public void showValidationError(OrderValidationError err) {
        String message;
        switch (err) {
            case MISSING_ORDER_TYPE:
                message = getContext2().getResources().getString(StringIds.MISSING_ORDER_TYPE);
                break;
            case MISSING_ORDER_TIME:
                message = getContext2().getResources().getString(StringIds.MISSING_ORDER_TIME);
                break;
            case MISSING_QUANTITY:
                message = getContext2().getResources().getString(StringIds.MISSING_QUANTITY);
                break;
            case MISSING_PRICE:
                message = getContext2().getResources().getString(StringIds.MISSING_PRICE);
                break;
            case MISSING_DATE:
                message = getContext2().getResources().getString(StringIds.MISSING_DATE);
                break;
            case MISSING_CONTRACT:
                message = getContext2().getResources().getString(StringIds.MISSING_CONTRACT);
                break;
            case MISSING_CONDITION_PRICE:
                message = getContext2().getResources().getString(StringIds.MISSING_CONDITION_PRICE);
                break;

            case MISSING_CONDITION_PRICE_TYPE:
                message = getContext2().getResources().getString(StringIds.MISSING_CONDITION_PRICE_TYPE);
                break;
            case MISSING_CONDITION_PRICE_DIRECTION:
                message = getContext2().getResources().getString(StringIds.MISSING_CONDITION_PRICE_DIRECTION);
                break;
            case NO_ACCOUNT_SELECTED:
                message = getContext2().getResources().getString(StringIds.NO_ACCOUNT_SELECTED);
                break;
            case NO_TRANSACTION_TYPE_SELECTED:
                message = getContext2().getResources().getString(StringIds.NO_TRANSACTION_TYPE_SELECTED);
                break;
            case MISSING_SYMBOL_TYPE:
                message = getContext2().getResources().getString(StringIds.MISSING_SYMBOL_TYPE);
                break;
            default:
                message = "";
                break;
        }

        // The callback can take the warning by returning true. Otherwise, or when no callback is
        // set, a short Toast shows the message.
        if (getCallback() != null) {
            boolean isHandled = getCallback().onTypedMessage(MessageType.WARNING, message);
            if (!isHandled)
                Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext2(), message, Toast.LENGTH_SHORT).show();
        }
    }

}
