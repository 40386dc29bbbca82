/*
 * A presenter that validates calculator inputs, sends them through a WarrantCalculatorRepository
 * and formats the returned item into view fields and graphs. calculate parses the reference date
 * strictly, builds a request, stores it on the repository and then starts load. The load callback
 * hides the loader and then either caches and shows the response or forwards the error. The cached
 * response and the selected graph type outlive the view, so a newly attached view receives the
 * graph type first and then the last result. Decimal places are asked of the view on every
 * display, so each view chooses its own precision.
 */
package warrant.calculator.ui;

import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorResponseItem;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.nav.BasePresenter;
import app.support.DecimalFormats;
import app.task.TaskResult;
import app.warrant.error.ValidationError;
import app.warrant.repository.WarrantCalculatorRepository;
import app.warrant.repository.WarrantCalculatorRequest;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalculatorPresenterImpl extends BasePresenter<CalculatorView> implements CalculatorPresenter {

    /**
     * A strict Turkish-locale date parser and a shared two-place number format, each built once
     * per presenter.
     */
    private final DateFormat dateFormat;
    private final DecimalFormat decimalFormat;
    private WarrantCalculatorRepository repository;
    private SymbolCacheManager symbolCacheManager;
    private WarrantCalculatorResponseItem response;
    /**
     * Defaults to the warrant price series and survives detach, so it is reapplied to each view
     * that attaches.
     */
    private GraphType selectedGraphType = GraphType.WARRANT_PRICE;

    public CalculatorPresenterImpl(WarrantCalculatorRepository repository, SymbolCacheManager cacheManager) {
        this.repository = repository;
        this.symbolCacheManager = cacheManager;
        this.dateFormat = createDateFormat();
        this.decimalFormat = createDecimalFormat();
    }

    /**
     * Subclasses can override the pattern. It is read during construction, so an override must not
     * rely on subclass fields, which are not yet set at that point.
     */
    protected String getDatePattern() {
        return "dd/MM/yyyy";
    }

    private DateFormat createDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(getDatePattern(), new Locale("tr", "TR"));
        format.setLenient(false);
        return format;
    }

    /**
     * Uses half-up rounding, so a value exactly halfway between two steps rounds away from zero.
     */
    protected DecimalFormat decimalFormatWithPlaces(int places) {
        DecimalFormat format = DecimalFormats.createDecimalFormat(places, '.');
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * Uses the symbol's cached fraction setting when the cache knows the symbol, and two places
     * otherwise.
     */
    protected DecimalFormat symbolDecimalFormat(String symbol) {
        MAKSymbol makSymbol = this.symbolCacheManager.getSymbol(symbol);
        if (makSymbol != null) {
            return DecimalFormats.createDecimalFormatFromInteger(makSymbol.getFraction(), '.');
        }

        return DecimalFormats.createDecimalFormat(2, '.');
    }

    protected DecimalFormat createDecimalFormat() {
        return DecimalFormats.createDecimalFormat(2, '.');
    }

    /**
     * The inputs travel as a request to the repository, and the result arrives later through
     * onCalculationResult rather than as a return value.
     */
    @Override
    public void calculate(String symbol, String referenceDate, double underlyingPrice, double strike, double interestRate, Double price, Double dividend) {

        symbolDecimalFormat(symbol);

        Date expireDate;
        try {
            // The format is strict, so an out-of-range day such as 32 fails instead of rolling into
            // the next month.
            expireDate = dateFormat.parse(referenceDate);
        } catch (ParseException e) {
            // A bad date stops here: no request is built and the loader is never shown.
            getView().showError(new ValidationError("Referans tarihi format hatası"));
            return;
        }

        WarrantCalculatorRequest request = new WarrantCalculatorRequest();
        request.setSymbol(symbol);
        request.setExpiryDate(expireDate);
        request.setUnderlyingPrice(underlyingPrice);
        request.setStrikePrice(strike);
        request.setInterestRate(interestRate);
        request.setMarketPrice(price);
        request.setDividendYield(dividend);

        // The request must be on the repository before load is called.
        this.repository.setValue(request);
        // The loader is shown only when a view is attached, yet load still runs and its result is
        // handled in the callback.
        if (getView() != null) {
            getView().showLoader();
        }
        this.repository.load(result -> onCalculationResult(result));
    }

    private void onCalculationResult(TaskResult result) {
        // A result that arrives with no view attached is dropped without being cached, so a later
        // attach still shows the previous response or hides the content.
        if (getView() == null) {
            return;
        }
        getView().hideLoader();
        if (result.isSuccess()) {
            // Caching the response lets setGraphType and a later attach redraw without another
            // load.
            response = (WarrantCalculatorResponseItem) result.getValue();
            showResult();
        } else {
            getView().showError(result.getError());
        }
    }

    @Override
    protected void onViewAttached2() {
        // The graph type reaches the view before showResult because the fragment's graph building
        // switches on it.
        getView().setSelectedGraphType(this.selectedGraphType);
        if (response != null) {
            showResult();
        } else {
            // Without a result, the content area stays hidden until a calculation succeeds.
            getView().hideContent();
        }
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void setGraphType(GraphType type) {
        // The type is kept even without a result and is applied to the graphs once a result
        // arrives.
        selectedGraphType = type;
        getView().setSelectedGraphType(type);
        if (response != null) {
            getView().showGraphs(response.getGraphs());
        }
    }

    /**
     * Requires a non-null response and an attached view. Places of 0 reuse the shared two-place
     * format, and other values build a new format on each call. Break-even, intrinsic value and
     * premiums always use two places. Leverage and omega both follow getLeveragePlaces, where a
     * negative count shows no decimals.
     */
    protected void showResult() {
        getView().showContent();
        getView().setResultValue(ResultField.WARRANT_PRICE, getView().getWarrantPricePlaces() == 0 ? decimalFormat.format(response.getPrice()) : decimalFormatWithPlaces(getView().getWarrantPricePlaces()).format(response.getPrice()));
        getView().setResultValue(ResultField.BREAK_EVEN_PRICE, decimalFormat.format(response.getBreakEvenPrice()));
        getView().setResultValue(ResultField.DELTA, getView().getDeltaPlaces() == 0 ? decimalFormat.format(response.getDelta()) : decimalFormatWithPlaces(getView().getDeltaPlaces()).format(response.getDelta()));
        getView().setResultValue(ResultField.GAMMA, getView().getGammaPlaces() == 0 ? decimalFormat.format(response.getGamma()) : decimalFormatWithPlaces(getView().getGammaPlaces()).format(response.getGamma()));
        getView().setResultValue(ResultField.INTRINSIC_VALUE, decimalFormat.format(response.getInstrinsicValue()));
        // The fragment's default of -1 is not 0, so this branch runs and Math.max turns the count
        // into a zero-place format.
        getView().setResultValue(ResultField.LEVERAGE, getView().getLeveragePlaces() == 0 ? decimalFormat.format(response.getLeverage()) : decimalFormatWithPlaces(Math.max(0, getView().getLeveragePlaces())).format(response.getLeverage()));
        getView().setResultValue(ResultField.OMEGA, getView().getLeveragePlaces() == 0 ? decimalFormat.format(response.getOmega()) : decimalFormatWithPlaces(Math.max(0, getView().getLeveragePlaces())).format(response.getOmega()));
        getView().setResultValue(ResultField.PREMIUM, decimalFormat.format(response.getPremium()));
        getView().setResultValue(ResultField.PREMIUM_PA, decimalFormat.format(response.getPremiumPa()));
        getView().setResultValue(ResultField.SENSITIVITY, getView().getSensitivityPlaces() == 0 ? decimalFormat.format(response.getSensitivity()) : decimalFormatWithPlaces(getView().getSensitivityPlaces()).format(response.getSensitivity()));
        getView().setResultValue(ResultField.THETA, getView().getThetaPlaces() == 0 ? decimalFormat.format(response.getTheta()) : decimalFormatWithPlaces(getView().getThetaPlaces()).format(response.getTheta()));
        getView().setResultValue(ResultField.VEGA, getView().getVegaPlaces() == 0 ? decimalFormat.format(response.getVega()) : decimalFormatWithPlaces(getView().getVegaPlaces()).format(response.getVega()));
        getView().showRisk(response.getRiskLevel());
        // Graphs are drawn last, after the view already has the selected type from attach or
        // setGraphType.
        getView().showGraphs(response.getGraphs());
    }
}
