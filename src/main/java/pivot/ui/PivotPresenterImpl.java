/*
 * Loads pivot levels for one symbol and pushes them to the attached view. loadSymbol shows the
 * loader and subscribes to symbol updates through the MQTT connection manager. The first handled
 * update drops that subscription, looks up the symbol and starts an asynchronous pivot load. Its
 * result is checked, then the formatted values and signal, or the error, are posted through the
 * view's runOnUiThread. unsubscribeSymbol clears symbolCode and subscriptionRequest together.
 */
package pivot.ui;

import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.task.TaskResult;
import app.usecase.PivotLoader;

import java.util.List;

public class PivotPresenterImpl extends BasePresenter<PivotView> implements PivotPresenter {
    private final MarketDataRequester symbolRepository;
    private final NumberFormatter priceFormatter;
    private final PivotLoader pivotRepository;
    private SubscriptionRequest subscriptionRequest;
    private MAKSymbol symbol;
    private final MtxMqttConnectionManager connectionManager;
    private String symbolCode;

    public PivotPresenterImpl(PivotLoader pivotRepository, MarketDataRequester symbolRepository, NumberFormatter priceFormatter, MtxMqttConnectionManager connectionManager) {
        this.symbolRepository = symbolRepository;
        this.priceFormatter = priceFormatter;
        this.pivotRepository = pivotRepository;
        this.connectionManager = connectionManager;
    }

    @Override
    protected void onViewAttached2() {
    }

    @Override
    protected void onViewDetached2() {
    }

    /**
     * Unsubscribing first makes each subscription one-shot: after the first update nothing more
     * arrives until loadSymbol subscribes again, and symbolCode stays null meanwhile. The
     * refetched symbol goes to the field, while the digits come from the parameter.
     */
    private void loadPivots(MAKSymbol symbol) {
        unsubscribeSymbol();

        this.symbol = symbolRepository.getSymbol(symbol.getSymbolCode());
        // one digit more than the symbol's fraction, 3 when the fraction is unknown
        int fractionDigits = 3;
        // Example: a fraction of 2 gives 3 digits for every formatted level.
        if (symbol.getFraction() != null) {
            fractionDigits = symbol.getFraction().intValue() + 1;
        }

        pivotRepository.setValue(symbol.getSymbolCode());
        // Copied into an effectively final local so the lambda can capture it.
        int finalFractionDigits = fractionDigits;
        pivotRepository.loadPivots(pivotTaskResult -> handlePivotResult(finalFractionDigits, symbol, pivotTaskResult));
    }

    private void handlePivotResult(int finalFractionDigits, MAKSymbol symbol, TaskResult pivotTaskResult) {
        // The load can finish after the view has detached; the result is then dropped.
        if (getView() == null) {
            return;
        }

        // exactly one pivot row is expected for the symbol
        if (pivotTaskResult.getValue() == null || !pivotTaskResult.isSuccess() ||
                ((List) pivotTaskResult.getValue()).size() != 1) {
            getView().runOnUiThread(() -> showPivotError(pivotTaskResult));
            return;
        }

        Pivot pivot = (Pivot) ((List) pivotTaskResult.getValue()).get(0);
        getView().runOnUiThread(() -> showPivots(pivot, finalFractionDigits, symbol));
    }

    private void showPivots(Pivot pivot, int fractionDigits, MAKSymbol symbol) {
        // Texts are set before showPivotSignal, which hides the loader as its last step.
        getView().setPivotValue(priceFormatter.formatFixed(pivot.getPivotValue(), fractionDigits));
        getView().setSupport1(priceFormatter.formatFixed(pivot.getSupport1(), fractionDigits));
        getView().setSupport2(priceFormatter.formatFixed(pivot.getSupport2(), fractionDigits));
        getView().setSupport3(priceFormatter.formatFixed(pivot.getSupport3(), fractionDigits));
        getView().setResistance1(priceFormatter.formatFixed(pivot.getResistance1(), fractionDigits));
        getView().setResistance2(priceFormatter.formatFixed(pivot.getResistance2(), fractionDigits));
        getView().setResistance3(priceFormatter.formatFixed(pivot.getResistance3(), fractionDigits));

        getView().showPivotSignal(pivot, symbol);

    }

    private void showPivotError(TaskResult pivotTaskResult) {
        getView().hideLoader();
        getView().showError(pivotTaskResult.getError());
    }

    private void subscribeSymbolUpdates() {
        // Updates other than initial data, with a non-null symbol code, are handled, and only while
        // a view is attached (symbol topics never carry the initial-data flag).
        subscriptionRequest = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[]{this.symbolCode}, new MtxSymbolUpdateListener() {
            @Override
            public void onSymbolUpdate(String symbol, boolean initialData) {
                if (initialData || getView() == null || symbol == null) {
                    return;
                }

                // The listener's symbol argument is a code; the repository turns it into a symbol
                // before loading.
                PivotPresenterImpl.this.symbol = symbolRepository.getSymbol(symbol);
                loadPivots(PivotPresenterImpl.this.symbol);
            }
        });

        connectionManager.sendRequest(subscriptionRequest);
    }

    public void unsubscribeSymbol() {
        // A no-op when nothing is subscribed, so symbolCode is cleared only together with an
        // active subscription.
        if (subscriptionRequest != null) {
            connectionManager.unsubscribe(subscriptionRequest);
            subscriptionRequest = null;
            symbolCode = null;
        }
    }

    @Override
    public void loadSymbol(String symbolCode) {
        if (getView() != null) {
            getView().showLoader();
        }
        // An earlier request still waiting for its first data is dropped, so only this symbol loads.
        unsubscribeSymbol();
        this.symbolCode = symbolCode;
        subscribeSymbolUpdates();
    }
}
