/*
 * Binds the warrant calculator screen's widgets to a WarrantCalculatorPresenter and serves as that
 * presenter's view and as the symbol picker's listener. User actions flow from the click handlers
 * set in bindHolder into presenter calls: symbol search, date parsing, stepping a field,
 * calculating and clearing. Values come back through the WarrantCalculatorView methods
 * setFieldValue, showSymbols, setDateRange, showCalculation and showError. The symbol list and the
 * selected code are shared between showSymbols, the picker dialog and onSubmit. setFragmentManager
 * must run before inflate2, which attaches this view to the presenter and asks for symbols when
 * none are held; onRecycle detaches it.
 */
package app.warrant.calculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;
import app.logging.LogLevel;
import app.logging.Logger;
import app.format.KeyboardHelper;
import app.task.ResultException;
import app.warrant.error.ErrorMessage;
import app.warrant.error.ValidationError;
import app.warrant.repository.WarrantException;
import app.warrant.res.IdRes;
import app.warrant.res.ResourceIds;
import app.warrant.res.StringIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Warrant hesaplama ekrani: alanlari baglar, girdileri dogrular ve islemleri presenter'a iletir.
 */
public class OptionCalculatorPresenter<VH extends OptionCalculatorViewHolder> extends BaseHolderBinder<VH> implements WarrantCalculatorView, PickerListener {
    /**
     * Null until showSymbols stores a list. While it is null, the search header tap is ignored and
     * inflate2 requests a load.
     */
    protected List<MAKSymbol> symbols;
    /**
     * Code of the last warrant set through setFieldValue; it is passed to the picker as its
     * preselected entry.
     */
    private String selectedSymbolCode = "";

    /**
     * Set from outside through OptionCalculatorInjector. showError(ResultException) logs through
     * it with no null check.
     */
    Logger logger;
    /**
     * Also set through OptionCalculatorInjector; setFieldValue resolves a selected code to its
     * symbol through it.
     */
    SymbolCacheManager symbolCache;
    /**
     * Must be set through setFragmentManager before inflate2, which throws IllegalStateException
     * otherwise; openSymbolDialog hands it to the picker builder.
     */
    protected FragmentManager fragmentManager;
    /**
     * Optional; showLoader and hideLoader do nothing while it is null.
     */
    private MtxLoaderView loaderView;
    private WarrantCalculatorPresenter presenter;
    /**
     * Optional hook that onClearClick runs before the presenter refresh, when it is non-null.
     */
    private ActionCallback cancelListener;
    /**
     * Receives the Bundle built in showCalculation; while it is null, calculation results go
     * nowhere.
     */
    private BundleCallback resultListener;

    public OptionCalculatorPresenter(WarrantCalculatorPresenter presenter, VH holder) {
        super(holder);
        this.presenter = presenter;
    }

    /**
     * The date picker delivers the month zero-based (January is 0), and it is passed on to the
     * presenter unchanged.
     */
    private void onDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
        presenter.setReferenceDate(year, month, dayOfMonth);
    }

    // Faiz orani alanini -100 ile 100 arasinda tutar; sayi olmayan girdi 0 olur.
    private void installRangeWatcher() {
        getHolder().getInterestRateInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // A blank field or a lone minus sign is left alone so the user can type a
                    // negative number; without the minus check, "-" would fail to parse and be
                    // replaced with 0.
                    if (!editable.toString().trim().isEmpty() && !editable.toString().trim().equals("-")) {
                        double valueRate = Double.parseDouble(editable.toString().trim());
                        if (valueRate < -100) {
                            // setText re-enters afterTextChanged with the clamped text, which is
                            // then in range, so the loop stops. For example, typing 150 writes
                            // "100.0", which parses to 100, not above 100, so nothing more is
                            // written. Exponent forms also parse, so "1e3" becomes "100.0".
                            getHolder().getInterestRateInput().setText(String.valueOf(-100.0));
                        }

                        if (valueRate > 100) {
                            getHolder().getInterestRateInput().setText(String.valueOf(100.0));
                        }
                    }
                } catch (Exception exception) {
                    // Any parse failure, such as "1.2.3" or "abc", resets the field to "0". That
                    // rewrite re-enters the watcher and then parses cleanly.
                    getHolder().getInterestRateInput().setText("0");
                }

            }
        });
    }

    private void onSymbolSearchClick(View view) {
        // Taps before the symbol list arrives do nothing; a non-null but empty list still opens
        // the picker.
        if (symbols == null) {
            return;
        }
        openSymbolDialog();
    }

    private void onReferenceDateClick(View textView) {
        // No dialog opens here; the date text currently shown is handed to the presenter to parse.
        presenter.parseReferenceDate(getHolder().getReferenceDateText().getText().toString());
    }

    private void onCalculateClick(View view) {
        // The cast requires the clicked view's context to be an Activity, or it throws
        // ClassCastException.
        KeyboardHelper.hideKeyboard((Activity) view.getContext());
        // Nothing reaches the presenter unless every check in validateInputs passes; the first
        // failing check shows its own message.
        if (validateInputs()) {
            submitCalculation();
        }
    }

    private void onClearClick(View view) {
        // The presenter refresh below runs whether or not a cancel hook is set.
        if (cancelListener != null) {
            cancelListener.onAction();
        }

        presenter.refreshCalculation();
    }

    private void bindClick(View tapTarget, View.OnClickListener listener) {
        // Views absent from the layout come back null from the holder; skipping them keeps
        // bindHolder from failing on such layouts.
        if (tapTarget == null) {
            return;
        }

        tapTarget.setOnClickListener(listener);
    }

    private void onAdjustClick(MtxEditText editText, StepDirection direction, CalculatorField field, View view) {
        // A blank field is never stepped, so the presenter only receives non-empty text.
        if (editText.getText() != null && !editText.getText().toString().isEmpty()) {
            presenter.stepField(direction, field, editText.getText().toString());
        }
    }

    @Override
    public void setFieldVisibility(CalculatorField field, Visibility visibility) {
        LinearLayout target;
        switch (field) {
            case DIVIDEND:
                target = getHolder().getDividendRow();
                break;
            case CURRENCY:
                target = getHolder().getCurrencyRow();
                break;
            default:
                throw new IllegalArgumentException("Sadece Dividend ve Currency alanlarinin visibility'si degisebilir");
        }
        if (target == null) {
            return;
        }

        // Every value other than VISIBLE maps to GONE, so a hidden row takes no layout space
        // rather than leaving a gap.
        target.setVisibility(visibility == Visibility.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Requires symbols to be non-null, which onSymbolSearchClick checks. The array keeps the code
     * order set by showSymbols, and selectedSymbolCode is offered as the preselected value.
     */
    protected void openSymbolDialog() {
        FragmentBuilder builder = new FragmentBuilder(
                fragmentManager,
                "WarrantSelectionDialog",
                symbols.toArray(),
                new String[]{selectedSymbolCode},
                false,
                getDialogThemeRes(),
                getDialogLayoutRes(),
                getDialogStyleRes()
        );

        showDialog(builder);
        builder.build().reset();
    }

    @Override
    public void showCalculation(WarrantCalculatorInput input) {
        // Each value goes out under a fixed key, so any receiver must read these same seven keys.
        if (resultListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("SelectedSymbol", input.getWarrantCode());
            bundle.putString("ReferenceDate", input.getReferenceDate());
            bundle.putDouble("UnderlyingValue", input.getUnderlyingValue());
            bundle.putDouble("Volatility", input.getVolatility());
            bundle.putDouble("InterestRate", input.getInterestRate());
            bundle.putDouble("Dividend", input.getDividend());
            bundle.putDouble("Currency", input.getCurrency());
            resultListener.onBundle(bundle);
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure: symbol, underlying, interest
     * rate, volatility present, volatility nonzero, reference date. Dividend and currency are not
     * checked. A missing widget skips its own check, except the symbol text, which is read without
     * a null check.
     */
    protected boolean validateInputs() {
        OptionCalculatorViewHolder holder = getHolder();
        EditText underlyingInput = holder.getUnderlyingInput();
        EditText volatilityInput = holder.getVolatilityInput();
        EditText interestRateInput = holder.getInterestRateInput();
        TextView referenceDateText = holder.getReferenceDateText();
        if (holder.getSymbolText().getText().toString().isEmpty()) {
            showError(new ErrorMessage(getContext2().getString(StringIds.warrant_required)));
            return false;
        }
        if (underlyingInput != null && underlyingInput.getText().toString().isEmpty()) {
            showError(new ErrorMessage(getContext2().getString(StringIds.underlying_required)));
            return false;
        }
        if (interestRateInput != null && interestRateInput.getText().toString().isEmpty()) {
            showError(new ErrorMessage(getContext2().getString(StringIds.interest_rate_required)));
            return false;
        }
        if (volatilityInput != null && volatilityInput.getText().toString().isEmpty()) {
            showError(new ErrorMessage(getContext2().getString(StringIds.volatility_required)));
            return false;
        }
        // Text that parses to zero, such as "0" or "0.00", and text that does not parse at all,
        // such as "abc" or ".", both come back as 0 from parseOrZero and show the zero-volatility
        // message.
        if (volatilityInput != null && (!volatilityInput.getText().toString().isEmpty() && parseOrZero(volatilityInput.getText().toString()) == 0)) {
            showError(new ErrorMessage(getContext2().getString(StringIds.volatility_zero)));
            return false;
        }
        if (referenceDateText != null && referenceDateText.getText().toString().isEmpty()) {
            showError(new ErrorMessage(getContext2().getString(StringIds.reference_date_required)));
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for any text that Double.parseDouble rejects, so a caller cannot tell invalid text
     * from a real zero.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost fragHost) {
        // Both views are cast to MtxTextView, so the picker row layout must use that widget for
        // these IDs or the cast throws.
        TextView description = (MtxTextView)view.findViewById(ResourceIds.item_description);
        TextView code = (MtxTextView)view.findViewById(ResourceIds.item_symbol_desc);
        MAKSymbol symbolItem = item.getValue(MAKSymbol.class);
        description.setText(symbolItem.getDescription());
        code.setText(symbolItem.getSymbolDesc());
    }

    // 1-4 arasi eslesme turunu verir, 0 eslesme olmadigini bildirir.
    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost fragHost) {
        MAKSymbol symbolItem = item.getValue(MAKSymbol.class);
        // Only the query is uppercased: with Locale.ROOT for the code tests and the default locale
        // for the description tests. The item's code and description are compared as stored.
        // Example with symbol code "ABC1": query "ab" gives 1 (prefix) and query "bc" gives 2
        // (substring). A query found only in the description gives 3 or 4.
        String codeQuery = query.toUpperCase(Locale.ROOT);
        query = query.toUpperCase();
        if (symbolItem.getSymbolCode().startsWith(codeQuery)) {
            return 1;
        }
        if (symbolItem.getSymbolCode().contains(codeQuery)) {
            return 2;
        }
        if (symbolItem.getDescription().startsWith(query)) {
            return 3;
        }
        if (symbolItem.getDescription().contains(query)) {
            return 4;
        }
        return 0;
    }

    /**
     * Matched text in the picker rows is left unhighlighted.
     */
    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost fragHost) {
    }

    @Override
    protected int getLayoutResId() {
        return IdRes.calculator_layout;
    }

    /**
     * Runs the superclass inflation first, then requires fragmentManager. attachView comes before
     * loadSymbols so the presenter already holds this view when the load is requested. A non-empty
     * list already held skips the reload.
     */
    @Override
    public void inflate2(ViewGroup parent) {
        super.inflate2(parent);
        if (fragmentManager == null) {
            throw new IllegalStateException("onViewCreated çağrısından önce FragmentManager set edilmeli.");
        }

        presenter.attachView(this);
        if (symbols == null || symbols.isEmpty()) {
            presenter.loadSymbols();
        }

    }

    /**
     * Click targets go through bindClick and bindAdjustButton, and both skip null views. Each
     * adjust button pairs one field with its own input, so a tap steps that input's current text.
     */
    @Override
    public void bindHolder(VH holder) {
        bindClick(holder.getHeader(), (v) -> onSymbolSearchClick(v));
        bindClick(holder.getReferenceDateText(), (v) -> onReferenceDateClick(v));
        bindClick(holder.getCalculateButton(), (v) -> onCalculateClick(v));
        bindClick(holder.getClearButton(), (v) -> onClearClick(v));
        bindAdjustButton(getHolder().getUnderlyingDecreaseButton(), StepDirection.DECREASE, CalculatorField.UNDERLYING_VALUE, getHolder().getUnderlyingInput());
        bindAdjustButton(getHolder().getUnderlyingIncreaseButton(), StepDirection.INCREASE, CalculatorField.UNDERLYING_VALUE, getHolder().getUnderlyingInput());
        bindAdjustButton(getHolder().getVolatilityDecreaseButton(), StepDirection.DECREASE, CalculatorField.VOLATILITY, getHolder().getVolatilityInput());
        bindAdjustButton(getHolder().getVolatilityIncreaseButton(), StepDirection.INCREASE, CalculatorField.VOLATILITY, getHolder().getVolatilityInput());
        bindAdjustButton(getHolder().getInterestRateDecreaseButton(), StepDirection.DECREASE, CalculatorField.INTEREST_RATE, getHolder().getInterestRateInput());
        bindAdjustButton(getHolder().getInterestRateIncreaseButton(), StepDirection.INCREASE, CalculatorField.INTEREST_RATE, getHolder().getInterestRateInput());
        bindAdjustButton(getHolder().getDividendDecreaseButton(), StepDirection.DECREASE, CalculatorField.DIVIDEND, getHolder().getDividendInput());
        bindAdjustButton(getHolder().getDividendIncreaseButton(), StepDirection.INCREASE, CalculatorField.DIVIDEND, getHolder().getDividendInput());
        bindAdjustButton(getHolder().getCurrencyDecreaseButton(), StepDirection.DECREASE, CalculatorField.CURRENCY, getHolder().getCurrencyInput());
        bindAdjustButton(getHolder().getCurrencyIncreaseButton(), StepDirection.INCREASE, CalculatorField.CURRENCY, getHolder().getCurrencyInput());
        installRangeWatcher();
    }

    @Override
    public void onRecycle() {
        // Detaching first ends the link that attachView made in inflate2, before the superclass
        // recycles.
        presenter.detach();
        super.onRecycle();
    }

    @Override
    public void setFieldValue(CalculatorField field, String value) {
        // SELECTED_WARRANT treats value as a symbol code and resolves it through symbolCache. The
        // other cases write value as given, and setFieldText skips missing views. Enum constants
        // without a case are ignored.
        switch (field) {
            case SELECTED_WARRANT:
                MAKSymbol symbol = symbolCache.getSymbol(value);
                getHolder().getSymbolText().setText(symbol.getDescription());
                // Stored so that the next picker opening preselects this warrant.
                selectedSymbolCode = symbol.getSymbolCode();
                setFieldText(getHolder().getSymbolText(), symbol.getDescription());
                break;
            case UNDERLYING_VALUE:
                setFieldText(getHolder().getUnderlyingInput(), value);
                break;
            case VOLATILITY:
                setFieldText(getHolder().getVolatilityInput(), value);
                break;
            case INTEREST_RATE:
                setFieldText(getHolder().getInterestRateInput(), value);
                break;
            case DIVIDEND:
                setFieldText(getHolder().getDividendInput(), value);
                break;
            case CURRENCY:
                setFieldText(getHolder().getCurrencyInput(), value);
                break;
            case REFERENCE_DATE:
                setFieldText(getHolder().getReferenceDateText(), value);
                break;
        }
    }

    public void notifySymbolSelected(String symbolCode) {
        presenter.selectWarrant(symbolCode);
    }

    @Override
    public void showError(ResultException exception) {
        logger.logWithThrowable(
                LogLevel.ERROR,
                getClass().getSimpleName(),
                exception.getMessage(),
                exception);
        if (exception instanceof WarrantException) {
            showError(getContext2().getString(StringIds.warrant_error));
        } else if (exception instanceof ErrorMessage) {
            showError(exception.getMessage());
        } else if (exception instanceof ValidationError) {
            showError(getContext2().getString(StringIds.validation_error));
        }

    }

    public void setResultListener(BundleCallback listener) {
        this.resultListener = listener;
    }

    @Override
    public void setDateRange(Date initialDate, Date referenceDate) {
        // The picker opens on initialDate, and selectable dates run from now up to referenceDate.
        // Calendar.MONTH is zero-based like the picker's month, so it passes through without
        // adjustment.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dateDialog = new DatePickerDialog(getContext2(),
                (view, year1, month1, dayOfMonth) -> onDateSelected(view, year1, month1, dayOfMonth),
                year,
                month,
                day);
        dateDialog.getDatePicker().setMaxDate(referenceDate.getTime());
        dateDialog.getDatePicker().setMinDate(new Date().getTime());
        dateDialog.show();
    }

    /**
     * This runs only after validateInputs passes in onCalculateClick, so any present field is
     * non-empty here. A missing widget or null text sends "0.01" for underlying, volatility and
     * interest rate, but null for dividend and currency. For example, a layout without an interest
     * field sends "0.01". The reference date text is read without a null check.
     */
    protected void submitCalculation() {
        OptionCalculatorViewHolder holder = getHolder();
        String underlyingValue = holder.getUnderlyingInput() != null && holder.getUnderlyingInput().getText() != null ? holder.getUnderlyingInput().getText().toString() : "0.01";
        String volatilityValue = holder.getVolatilityInput() != null && holder.getVolatilityInput().getText() != null ? holder.getVolatilityInput().getText().toString() : "0.01";
        String interestValue = holder.getInterestRateInput() != null && holder.getInterestRateInput().getText() != null ? holder.getInterestRateInput().getText().toString() : "0.01";
        String dividendValue = holder.getDividendInput() != null && holder.getDividendInput().getText() != null ? holder.getDividendInput().getText().toString() : null;
        String currencyValue = holder.getCurrencyInput() != null && holder.getCurrencyInput().getText() != null ? holder.getCurrencyInput().getText().toString() : null;
        presenter.calculate(holder.getReferenceDateText().getText().toString(), underlyingValue, volatilityValue, interestValue, dividendValue, currencyValue);
    }

    /**
     * Must be called before inflate2.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // Sembolleri koda gore siralar.
    @Override
    public void showSymbols(List<MAKSymbol> symbols) {
        // Sorts the caller's list in place and then keeps that same list, so the picker shows the
        // list object the caller passed in.
        Collections.sort(symbols, (t1, t2) -> {
            if (t1 != null && t2 != null) {
                return t1.getSymbolCode().compareTo(t2.getSymbolCode());
            } else {
                return -100;
            }
        });
        this.symbols = symbols;
    }

    @Override
    public void onSubmit(ArrayList<Object> list, FragmentHost fragHost) {
        // Only the first selected element is used, and an empty list throws
        // IndexOutOfBoundsException. The description is shown at once, before the presenter
        // receives the code.
        String symbol = ((MAKSymbol) list.get(0)).getSymbolCode();
        getHolder().getSymbolText().setText(((MAKSymbol) list.get(0)).getDescription());
        notifySymbolSelected(symbol);
    }

    @Override
    public void onDismissed(FragmentHost fragHost) {
    }

    @Override
    public void onActionClicked(String action, FragmentHost fragHost) {
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }

    @Override
    public void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void showLoader() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    /**
     * The base body throws NullPointerException. openSymbolDialog calls this getter and the two
     * below, so opening the picker needs a subclass that returns resource IDs here.
     */
    protected int getDialogThemeRes() {
        throw null;
    }

    protected int getDialogLayoutRes() {
        throw null;
    }

    protected int getDialogStyleRes() {
        throw null;
    }

    /**
     * The base body throws NullPointerException; validateInputs and showError(ResultException)
     * both reach this method.
     */
    protected void showError(String message) {
        throw null;
    }

    /**
     * A null button or input skips binding. The listener captures editText, so it reads the
     * input's text at tap time, not at bind time.
     */
    protected void bindAdjustButton(View adjustButton, StepDirection direction, CalculatorField field, MtxEditText editText) {
        if (adjustButton == null || editText == null) {
            return;
        }

        adjustButton.setOnClickListener((v) -> onAdjustClick(editText, direction, field, v));
    }

    protected void setFieldText(TextView textView, String value) {
        if (textView == null) {
            return;
        }

        textView.setText(value);
    }

    /**
     * The base body throws NullPointerException; openSymbolDialog calls it before building the
     * dialog.
     */
    protected FragmentBuilder showDialog(FragmentBuilder builder) {
        throw null;
    }
}
