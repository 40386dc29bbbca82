/*
 * Presenter for the warrant calculator screen. It loads a chosen warrant's data and the symbol
 * list through repositories, writes formatted values to the attached view, and turns the view's
 * field text into a WarrantCalculatorInput. selectWarrant records the code and builds the
 * underlying format, then warrantService.load delivers the item to onWarrantLoaded, which stores
 * it and fills the fields. Until an item is stored, stepping, refreshing and reference-date
 * parsing do nothing. The selected code, reference date, loaded item and symbols live on the
 * presenter across view detach and are pushed back to the view in onViewAttached2.
 */
package app.warrant.calculator;

import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorSymbolResponseItem;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.nav.BasePresenter;
import app.support.DecimalFormats;
import app.task.TaskResult;
import app.warrant.error.ValidationError;
import app.warrant.repository.MakSymbolRepository;
import app.warrant.repository.WarrantSymbolRepository;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WarrantCalculatorPresenterImpl extends BasePresenter<WarrantCalculatorView> implements WarrantCalculatorPresenter {

    /**
     * Null until selectWarrant runs. It is rebuilt from the symbol cache on every selection, so
     * each warrant gets its own number of fraction digits.
     */
    private DecimalFormat underlyingFormat;
    /**
     * The last successfully loaded warrant data. While it is null, stepField, refreshCalculation
     * and parseReferenceDate return at once.
     */
    private WarrantCalculatorSymbolResponseItem warrantItem;
    /**
     * Cached symbol list. loadSymbols reuses it when it is non-empty instead of loading again.
     */
    private List<MAKSymbol> symbols;
    /**
     * Starts as the current moment and is changed only by setReferenceDate. calculate receives the
     * date as text and does not read this field.
     */
    private Date referenceDate = new Date();
    /**
     * An empty value means no warrant is chosen. onViewAttached2 and calculate both check for
     * this.
     */
    private String selectedWarrantCode = "";

    private WarrantSymbolRepository warrantService;
    private MakSymbolRepository symbolService;
    private SymbolCacheManager symbolCache;
    private final DateFormat dateFormat;
    /**
     * Shared format for volatility, interest rate, dividend and currency. The underlying value
     * uses underlyingFormat instead.
     */
    private final DecimalFormat decimalFormat;

    public WarrantCalculatorPresenterImpl(
            WarrantSymbolRepository warrantService,
            MakSymbolRepository symbolService,
            SymbolCacheManager symbolCache) {
        this.warrantService = warrantService;
        this.symbolService = symbolService;
        this.symbolCache = symbolCache;
        this.dateFormat = createDateFormat();
        this.decimalFormat = createDefaultFormat();
    }

    private DateFormat createDateFormat() {
        return new SimpleDateFormat(getDatePattern(), new Locale("tr", "TR"));
    }

    /**
     * Returns the new text for a decrease. The value is parsed with the given format, and the step
     * is subtracted through BigDecimal.valueOf, so 0.3 minus 0.1 gives 0.2 rather than a binary
     * remainder. A result below the field's floor keeps the current text unchanged.
     */
    private String subtractStep(CalculatorField field, DecimalFormat format, String text, double step) {
        String newText = "";

        if (warrantItem == null) {
            return newText;
        }

        // Unlike addStep, an empty field stays empty when decreased.
        if (text.isEmpty()) {
            return newText;
        }

        switch (field) {
            case UNDERLYING_VALUE:
            case VOLATILITY: {
                try {
                    // On a ParseException, newText stays empty, so unparsable text clears the
                    // field in the view.
                    Number number = format.parse(text);
                    BigDecimal bigD = BigDecimal.valueOf(number.doubleValue())
                            .subtract(BigDecimal.valueOf(step));
                    double newValue = bigD.doubleValue();

                    // Floor for the underlying value and volatility. For example, 0.05 minus a
                    // step of 0.1 gives -0.05, which is below 0.01, so the old text is returned.
                    if (newValue >= 0.01) {
                        newText = format.format(newValue);
                    } else {
                        newText = text;
                    }
                } catch (ParseException ex) {

                }
                break;
            }

            case CURRENCY: {
                try {
                    Number number = format.parse(text);
                    BigDecimal bigD = BigDecimal.valueOf(number.doubleValue())
                            .subtract(BigDecimal.valueOf(step));
                    double newValue = bigD.doubleValue();

                    if (newValue >= 0.01) {
                        newText = format.format(newValue);
                    } else {
                        newText = text;
                    }
                } catch (ParseException ex) {

                }
                break;
            }

            case INTEREST_RATE: {
                try {
                    Number number = format.parse(text);
                    BigDecimal bigD = BigDecimal.valueOf(number.doubleValue())
                            .subtract(BigDecimal.valueOf(step));
                    double newValue = bigD.doubleValue();

                    // The interest rate may go down to -100 inclusive.
                    if (newValue >= -100.00) {
                        newText = format.format(newValue);
                    } else {
                        newText = text;
                    }
                } catch (ParseException ex) {

                }
                break;
            }
            case DIVIDEND: {
                try {
                    Number number = format.parse(text);
                    BigDecimal bigD = BigDecimal.valueOf(number.doubleValue())
                            .subtract(BigDecimal.valueOf(step));
                    double newValue = bigD.doubleValue();

                    // The dividend may reach zero but not go below it.
                    if (newValue >= 0) {
                        newText = format.format(newValue);
                    } else {
                        newText = text;
                    }
                } catch (ParseException ex) {

                }
                break;
            }
            // SELECTED_WARRANT and REFERENCE_DATE come back unchanged here, though stepField
            // rejects them before calling.
            default:
                newText = text;
                break;
        }

        return newText;
    }

    /**
     * Returns the new text for an increase, using plain double addition. Any binary remainder,
     * such as 0.1 + 0.2 giving 0.30000000000000004, is left to the format's rounding. Only the
     * interest rate has a ceiling. There is no default case, so a field outside the listed ones
     * yields an empty string.
     */
    private String addStep(CalculatorField field, DecimalFormat format, String text, double step) {
        String newText = "";

        if (warrantItem == null) {
            return newText;
        }

        if (text.isEmpty()) {
            // An empty field starts from the step itself.
            return format.format(step);
        }

        switch (field) {
            case UNDERLYING_VALUE:
            case VOLATILITY:
            case CURRENCY:
            case DIVIDEND:
                try {
                    Number number = format.parse(text);
                    double newValue = number.doubleValue() + step;
                    newText = format.format(newValue);
                } catch (ParseException ex) {
                    // Unparsable text is replaced by the step, not cleared as subtractStep does.
                    newText = format.format(step);
                }

                break;

            case INTEREST_RATE:
                try {
                    Number number = format.parse(text);
                    double newValue = number.doubleValue() + step;

                    // Ceiling of 100 inclusive. For example, 99.5 plus a step of 1 gives 100.5, so
                    // the current value is kept.
                    if (newValue <= 100.0) {
                        newText = format.format(newValue);
                    } else {
                        // Parses the current text again and reformats it, so the field shows the
                        // current value in the format's own notation.
                        newText = format.format(format.parse(text).doubleValue());
                    }
                } catch (ParseException ex) {
                    newText = format.format(step);
                }
                break;
        }

        return newText;
    }

    /**
     * Result of warrantService.load. If no view is attached the item is not stored, so stepping and
     * refresh stay inactive.
     */
    private void onWarrantLoaded(TaskResult result) {
        if (getView() == null) {
            return;
        }

        // The loader is hidden whether the load succeeded or failed.
        getView().hideLoader();

        if (result.isSuccess()) {
            warrantItem = (WarrantCalculatorSymbolResponseItem) result.getValue();
            refreshFields();
        } else {
            // A failure leaves warrantItem as it was, even though selectWarrant has already
            // replaced the code and the underlying format.
            getView().showError(result.getError());
        }
    }

    /**
     * Result of symbolService.load. When no view is attached, the list is neither shown nor
     * cached, so the next loadSymbols loads again.
     */
    private void onSymbolsLoaded(TaskResult result) {
        if (getView() == null) {
            return;
        }

        getView().hideLoader();

        if (result.isSuccess()) {
            // Unchecked cast: the repository's result value must be a list of MAKSymbol.
            this.symbols = (List<MAKSymbol>) result.getValue();
            getView().showSymbols(symbols);
        } else {
            getView().showError(result.getError());
        }
    }

    /**
     * Writes every field from warrantItem to the view, so it needs a loaded item and an
     * underlyingFormat from selectWarrant.
     */
    private void refreshFields() {
        if (getView() == null) {
            return;
        }

        String underlyingValue = underlyingFormat.format(warrantItem.getUnderlyingValue());
        getView().setFieldValue(CalculatorField.UNDERLYING_VALUE, underlyingValue);

        String volatility = decimalFormat.format(warrantItem.getVolatility());
        getView().setFieldValue(CalculatorField.VOLATILITY, volatility);

        String interestRate = decimalFormat.format(warrantItem.getInterestRate());
        getView().setFieldValue(CalculatorField.INTEREST_RATE, interestRate);

        String refDate = dateFormat.format(warrantItem.getReferenceDate());
        getView().setFieldValue(CalculatorField.REFERENCE_DATE, refDate);

        // When the item carries both a dividend and a currency, only the dividend branch runs.
        if (warrantItem.getDividend() != null) {
            // Temettu alanini goster
            getView().setFieldVisibility(CalculatorField.DIVIDEND, Visibility.VISIBLE);
            getView().setFieldVisibility(CalculatorField.CURRENCY, Visibility.GONE);
            String dividendValue = decimalFormat.format(warrantItem.getDividend());
            getView().setFieldValue(CalculatorField.DIVIDEND, dividendValue);
        } else if (warrantItem.getCurrency() != null) {
            // Doviz cinsi alanini goster
            getView().setFieldVisibility(CalculatorField.DIVIDEND, Visibility.GONE);
            getView().setFieldVisibility(CalculatorField.CURRENCY, Visibility.VISIBLE);
            String currencyValue = decimalFormat.format(warrantItem.getCurrency());
            getView().setFieldValue(CalculatorField.CURRENCY, currencyValue);
        } else {
            // Temettu ve doviz cinsi yoksa ikisini de gizle
            getView().setFieldVisibility(CalculatorField.DIVIDEND, Visibility.GONE);
            getView().setFieldVisibility(CalculatorField.CURRENCY, Visibility.GONE);
        }
    }

    @Override
    public void setReferenceDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        this.referenceDate = c.getTime();
        if (getView() != null) {
            String date = dateFormat.format(referenceDate);
            getView().setFieldValue(CalculatorField.REFERENCE_DATE, date);
        }
    }

    @Override
    public void stepField(StepDirection direction, CalculatorField field, String currentValue) {
        if (warrantItem == null) {
            return;
        }

        DecimalFormat format;
        double step;
        switch (field) {
            case UNDERLYING_VALUE:
                format = underlyingFormat;
                step = warrantItem.getUnderlyingStep();
                break;
            case VOLATILITY:
                format = decimalFormat;
                step = warrantItem.getVolatilityStep();
                break;
            case INTEREST_RATE:
                format = decimalFormat;
                step = warrantItem.getInterestRateStep();
                break;
            case CURRENCY:
                format = decimalFormat;
                step = warrantItem.getCurrencyStep();
                break;
            case DIVIDEND:
                format = decimalFormat;
                step = warrantItem.getDividendStep();
                break;
            default:
                throw new IllegalArgumentException(field.name() + " gecerli bir alan degil");
        }

        String newText = "";

        if (direction == StepDirection.DECREASE) {
            newText = subtractStep(field, format, currentValue, step);
        } else {
            newText = addStep(field, format, currentValue, step);
        }

        if (getView() != null) {
            getView().setFieldValue(field, newText);
        }
    }

    @Override
    protected void onViewAttached2() {
        if (getView() == null) {
            return;
        }

        if (!selectedWarrantCode.isEmpty()) {
            getView().setFieldValue(CalculatorField.SELECTED_WARRANT, selectedWarrantCode);
            refreshCalculation();
        }

        // This runs after refreshCalculation, so the presenter's own reference date overwrites the
        // one refreshFields takes from the warrant item.
        String date = dateFormat.format(referenceDate);
        getView().setFieldValue(CalculatorField.REFERENCE_DATE, date);
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void selectWarrant(String warrantCode) {
        this.selectedWarrantCode = warrantCode;
        this.underlyingFormat = createDecimalFormat(warrantCode);
        warrantService.setValue(warrantCode);
        if (getView() != null) {
            getView().showLoader();
        }
        warrantService.load(result -> onWarrantLoaded(result));
    }

    /**
     * Takes the number of fraction digits from the cached symbol, or falls back to the same
     * settings as createDefaultFormat when the cache has no such symbol.
     */
    protected DecimalFormat createDecimalFormat(String symbolCode) {
        MAKSymbol makSymbol = symbolCache.getSymbol(symbolCode);
        if (makSymbol != null) {
            return DecimalFormats.createDecimalFormatFromInteger(makSymbol.getFraction(), '.');
        }

        return DecimalFormats.createDecimalFormat(2, '.');
    }

    /**
     * Called from the constructor, so an override runs before any subclass fields are set.
     */
    protected DecimalFormat createDefaultFormat() {
        return DecimalFormats.createDecimalFormat(2, '.');
    }

    @Override
    public void refreshCalculation() {
        if (warrantItem == null) {
            return;
        }

        refreshFields();
    }

    @Override
    public void loadSymbols() {
        if (getView() != null) {
            getView().showLoader();
        }

        if (getView() != null &&
                symbols != null &&
                !symbols.isEmpty()) {
            getView().hideLoader();
            getView().showSymbols(this.symbols);
            return;
        }

        symbolService.load(result -> onSymbolsLoaded(result));
    }

    @Override
    public void parseReferenceDate(String text) {
        if (warrantItem == null) {
            return;
        }

        Date date = null;
        try {
            date = dateFormat.parse(text);
        } catch (ParseException ex) {
            getView().showError(new ValidationError("Referans tarihi format hatas\u0131"));
            return;
        }

        if (getView() != null) {
            getView().setDateRange(date, warrantItem.getMaturityDate());
        }
    }

    @Override
    public void calculate(String referenceDate, String underlyingView, String volatilityView, String interestRateView, String dividendView, String currencyView) {
        WarrantCalculatorInput input = new WarrantCalculatorInput();
        if (selectedWarrantCode == null || selectedWarrantCode.isEmpty()) {
            return;
        }
        input.setWarrantCode(selectedWarrantCode);
        input.setReferenceDate(referenceDate);
        try {
            String underlying = underlyingView == null ? "0.01" : underlyingView;
            String volatility = volatilityView == null ? "0.01" : volatilityView;
            String interestRate = interestRateView == null ? "0.01" : interestRateView;
            double underlyingValue =
                    underlyingFormat.parse(underlying).doubleValue();
            input.setUnderlyingValue(underlyingValue);
            double volatilityValue =
                    decimalFormat.parse(volatility).doubleValue();
            input.setVolatility(volatilityValue);
            double i=decimalFormat.parse(interestRate).doubleValue();
            input.setInterestRate(i);


            // The dividend is taken in preference to the currency. When both are empty, the input
            // keeps its 0.0 defaults.
            if (dividendView != null && !dividendView.isEmpty()) {
                double dividend = decimalFormat.parse(dividendView).doubleValue();
                input.setDividend(dividend);
            } else if (currencyView != null && !currencyView.isEmpty()) {
                double currency = decimalFormat.parse(currencyView).doubleValue();
                input.setCurrency(currency);
            }
        } catch (ParseException ex) {
            if (getView() != null) {
                getView().showError(new ValidationError("Say\u0131 format hatas\u0131"));
            }
            return;
        }

        if (getView() != null) {
            getView().showCalculation(input);
        }
    }

    /**
     * Read by the constructor through createDateFormat, so an override must not depend on subclass
     * fields.
     */
    protected String getDatePattern() {
        return "dd/MM/yyyy";
    }
}
