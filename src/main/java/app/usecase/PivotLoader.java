/*
 * Loads pivot analysis data for one symbol. The cell's value is a symbol code, which is resolved
 * through MarketDataRequester and then requested from PivotService. Either the returned list or an
 * error mapped by the ErrorHandler is delivered to the TaskCallback.
 */
package app.usecase;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;
import com.belmenex.dumrul.rest.services.PivotService;

import app.auth.session.MarketDataRequester;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

import java.util.List;

public class PivotLoader extends ValueCell<String, List<Pivot>> {

    private MarketDataRequester symbols;
    private PivotService pivotService;
    private ErrorHandler errorMapper;

    public PivotLoader(
            MarketDataRequester symbols,
            PivotService pivotService,
            ErrorHandler errorMapper
    ) {
        this.symbols = symbols;
        this.pivotService = pivotService;
        this.errorMapper = errorMapper;
    }

    public void loadPivots(TaskCallback<List<Pivot>> callback) {

        // An unknown code yields null and is answered at once with a mapped error, without a
        // service call.
        MAKSymbol symbol = symbols.getSymbol(getValue());

        if (symbol != null) {
            pivotService.requestPivotSymbol(
                    symbol.getSymbolCode(),
                    new ResponseListener<List<Pivot>>() {
                        @Override
                        public void onSuccess(List<Pivot> data) {
                            callback.onResult(new TaskResult<>(data));
                        }

                        @Override
                        public void onFail(String message, Throwable throwable) {
                            // A failure is reported by wrapping the Throwable in an empty
                            // anonymous ServiceException subclass before mapping.
                            callback.onResult(new TaskResult<>(errorMapper.mapError(new ServiceException(throwable) {
                            })));
                        }
                    }
            );
        } else {
            // Here the wrapped Throwable is a new one with no message, since there is no service
            // failure to carry.
            callback.onResult(new TaskResult<>(errorMapper.mapError(new ServiceException(new Throwable()) {
            })));
        }
    }
}
