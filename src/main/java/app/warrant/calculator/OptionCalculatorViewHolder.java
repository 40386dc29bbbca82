/*
 * Finds every widget of the warrant calculator layout once, in onViewSet, and keeps the references
 * for the presenter to read through getters. Each view ID comes from its own protected getter that
 * onViewSet calls, so a subclass can swap an ID without touching the lookup. Every widget field is
 * null until onViewSet runs, and stays null when the layout lacks that ID. The presenter
 * null-checks most of them before use.
 */
package app.warrant.calculator;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import app.warrant.res.ResourceIds;

/**
 * Warrant hesaplama ekranindaki UI alanlarini bulur ve disariya sunar.
 */
public class OptionCalculatorViewHolder extends BaseViewHolder {
    /**
     * Tap target that opens the symbol picker; bindClick skips it when it is absent.
     */
    private LinearLayout header;
    /**
     * validateInputs treats empty text here as no warrant chosen. This field is read without a
     * null check, so the layout must contain it.
     */
    private MtxTextView symbolText;
    /**
     * Shows the reference date and is also the tap target that sends that text to the presenter.
     */
    private MtxTextView referenceDateText;
    private MtxEditText underlyingInput;
    private MtxEditText volatilityInput;
    /**
     * installRangeWatcher attaches its clamping watcher here without a null check, so the layout
     * must contain this input.
     */
    private MtxEditText interestRateInput;
    /**
     * submitCalculation sends null for the dividend when this input or its text is null.
     */
    private MtxEditText dividendInput;
    private MtxEditText currencyInput;
    private ImageView underlyingDecreaseButton;
    private ImageView underlyingIncreaseButton;
    private ImageView volatilityDecreaseButton;
    private ImageView volatilityIncreaseButton;
    private ImageView interestRateDecreaseButton;
    private ImageView interestRateIncreaseButton;
    private ImageView dividendDecreaseButton;
    private ImageView dividendIncreaseButton;
    private ImageView currencyDecreaseButton;
    private ImageView currencyIncreaseButton;
    private Button calculateButton;
    private Button clearButton;
    /**
     * The only two rows that setFieldVisibility can show or hide.
     */
    private LinearLayout dividendRow;
    private LinearLayout currencyRow;

    public LinearLayout getHeader() {
        return this.header;
    }

    /**
     * onViewSet reads the ID through this getter, so an override in a subclass changes which view
     * is found.
     */
    protected int getHeaderId() {
        return ResourceIds.header;
    }

    public MtxTextView getSymbolText() {
        return this.symbolText;
    }

    protected int getSymbolTextId() {
        return ResourceIds.warrant_text;
    }

    public MtxTextView getReferenceDateText() {
        return this.referenceDateText;
    }

    protected int getReferenceDateId() {
        return ResourceIds.reference_date_text;
    }

    /**
     * Each found view is cast to its field type, so the layout must use MtxTextView, MtxEditText,
     * ImageView, Button and LinearLayout for these IDs, or a ClassCastException is thrown. A
     * missing ID just leaves the field null.
     */
    @Override
    public void onViewSet(View view) {
        this.header = view.findViewById(this.getHeaderId());
        this.symbolText = (MtxTextView) view.findViewById(this.getSymbolTextId());
        this.referenceDateText = (MtxTextView) view.findViewById(this.getReferenceDateId());
        this.underlyingInput = (MtxEditText) view.findViewById(this.getUnderlyingInputId());
        this.volatilityInput = (MtxEditText) view.findViewById(this.getVolatilityInputId());
        this.interestRateInput = (MtxEditText) view.findViewById(this.getInterestRateInputId());
        this.dividendInput = (MtxEditText) view.findViewById(this.getDividendInputId());
        this.currencyInput = (MtxEditText) view.findViewById(this.getCurrencyInputId());
        this.underlyingDecreaseButton = (ImageView) view.findViewById(this.getUnderlyingDecreaseId());
        this.underlyingIncreaseButton = (ImageView) view.findViewById(this.getUnderlyingIncreaseId());
        this.volatilityDecreaseButton = (ImageView) view.findViewById(this.getVolatilityDecreaseId());
        this.volatilityIncreaseButton = (ImageView) view.findViewById(this.getVolatilityIncreaseId());
        this.interestRateDecreaseButton = (ImageView) view.findViewById(this.getInterestRateDecreaseId());
        this.interestRateIncreaseButton = (ImageView) view.findViewById(this.getInterestRateIncreaseId());
        // The dividend buttons are looked up increase first; each lookup is independent, so the
        // order has no effect.
        this.dividendIncreaseButton = (ImageView) view.findViewById(this.getDividendIncreaseId());
        this.dividendDecreaseButton = (ImageView) view.findViewById(this.getDividendDecreaseId());
        this.currencyDecreaseButton = (ImageView) view.findViewById(this.getCurrencyDecreaseId());
        this.currencyIncreaseButton = (ImageView) view.findViewById(this.getCurrencyIncreaseId());
        this.calculateButton = (Button) view.findViewById(this.getCalculateButtonId());
        this.clearButton = (Button) view.findViewById(this.getClearButtonId());
        this.dividendRow = (LinearLayout) view.findViewById(this.getDividendRowId());
        this.currencyRow = (LinearLayout) view.findViewById(this.getCurrencyRowId());
        ImageView spareIcon = (ImageView) view.findViewById(this.getSpareIconId());
    }

    protected int getUnderlyingInputId() {
        return ResourceIds.underlying_input;
    }

    /**
     * Returns null before onViewSet runs or when the layout lacks this input.
     */
    public MtxEditText getUnderlyingInput() {
        return this.underlyingInput;
    }

    protected int getVolatilityInputId() {
        return ResourceIds.volatility_input;
    }

    public MtxEditText getVolatilityInput() {
        return this.volatilityInput;
    }

    protected int getInterestRateInputId() {
        return ResourceIds.interest_rate_input;
    }

    public MtxEditText getInterestRateInput() {
        return this.interestRateInput;
    }

    protected int getDividendInputId() {
        return ResourceIds.dividend_input;
    }

    /**
     * When this returns null, the dividend adjust buttons are not bound, because bindAdjustButton
     * needs both the button and its input.
     */
    public MtxEditText getDividendInput() {
        return this.dividendInput;
    }

    protected int getCurrencyInputId() {
        return ResourceIds.currency_input;
    }

    /**
     * Like the dividend input, a null result here makes submitCalculation send null for the
     * currency and leaves its adjust buttons unbound.
     */
    public MtxEditText getCurrencyInput() {
        return this.currencyInput;
    }

    protected int getUnderlyingDecreaseId() {
        return ResourceIds.underlying_decrease;
    }

    public ImageView getUnderlyingDecreaseButton() {
        return this.underlyingDecreaseButton;
    }

    protected int getUnderlyingIncreaseId() {
        return ResourceIds.underlying_increase;
    }

    public ImageView getUnderlyingIncreaseButton() {
        return this.underlyingIncreaseButton;
    }

    protected int getVolatilityDecreaseId() {
        return ResourceIds.volatility_decrease;
    }

    public ImageView getVolatilityDecreaseButton() {
        return this.volatilityDecreaseButton;
    }

    protected int getVolatilityIncreaseId() {
        return ResourceIds.volatility_increase;
    }

    public ImageView getVolatilityIncreaseButton() {
        return this.volatilityIncreaseButton;
    }

    protected int getInterestRateDecreaseId() {
        return ResourceIds.interest_rate_decrease;
    }

    public ImageView getInterestRateDecreaseButton() {
        return this.interestRateDecreaseButton;
    }

    protected int getInterestRateIncreaseId() {
        return ResourceIds.interest_rate_increase;
    }

    public ImageView getInterestRateIncreaseButton() {
        return this.interestRateIncreaseButton;
    }

    protected int getDividendDecreaseId() {
        return ResourceIds.dividend_decrease;
    }

    public ImageView getDividendDecreaseButton() {
        return this.dividendDecreaseButton;
    }

    protected int getDividendIncreaseId() {
        return ResourceIds.dividend_increase;
    }

    public ImageView getDividendIncreaseButton() {
        return this.dividendIncreaseButton;
    }

    protected int getCurrencyDecreaseId() {
        return ResourceIds.currency_decrease;
    }

    public ImageView getCurrencyDecreaseButton() {
        return this.currencyDecreaseButton;
    }

    protected int getCurrencyIncreaseId() {
        return ResourceIds.currency_increase;
    }

    public ImageView getCurrencyIncreaseButton() {
        return this.currencyIncreaseButton;
    }

    protected int getCalculateButtonId() {
        return ResourceIds.calculate_button;
    }

    /**
     * Tapping it hides the keyboard, validates and then submits.
     */
    public Button getCalculateButton() {
        return this.calculateButton;
    }

    protected int getClearButtonId() {
        return ResourceIds.clear_button;
    }

    /**
     * Tapping it runs the optional cancel hook and then asks the presenter to refresh.
     */
    public Button getClearButton() {
        return this.clearButton;
    }

    protected int getDividendRowId() {
        return ResourceIds.dividend_row;
    }

    /**
     * A null row makes setFieldVisibility return without changing anything.
     */
    public LinearLayout getDividendRow() {
        return this.dividendRow;
    }

    protected int getCurrencyRowId() {
        return ResourceIds.currency_row;
    }

    public LinearLayout getCurrencyRow() {
        return this.currencyRow;
    }

    /**
     * Only onViewSet reads this ID for its lookup.
     */
    protected int getSpareIconId() {
        return ResourceIds.spare_icon;
    }
}
