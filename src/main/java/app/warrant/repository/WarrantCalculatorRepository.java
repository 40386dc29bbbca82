/*
 * Sends the held WarrantCalculatorRequest to the warrant service and returns the calculated item
 * through the callback. Service replies are posted to the main looper, so success and failure both
 * reach the callback on the main thread. A missing request fails at once on the caller's thread.
 */
package app.warrant.repository;

import android.os.Handler;
import android.os.Looper;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorResponseItem;
import com.belmenex.dumrul.rest.services.WarrantService;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.warrant.error.ValidationError;

public class WarrantCalculatorRepository extends ValueCell<WarrantCalculatorRequest, WarrantCalculatorResponseItem> {

    private WarrantService warrantService;

    public WarrantCalculatorRepository(WarrantService warrantService) {
        this.warrantService = warrantService;
    }

    public void load(TaskCallback<WarrantCalculatorResponseItem> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        WarrantCalculatorRequest request = getValue();
        if (request != null) {
            // Fields go to the service in this order: symbol, expiry date, underlying price,
            // strike price, interest rate, market price and dividend yield.
            warrantService.calculator(request.getSymbol(), request.getExpiryDate(), request.getUnderlyingPrice(), request.getStrikePrice(), request.getInterestRate(), request.getMarketPrice(), request.getDividendYield(), new ResponseListener<WarrantCalculatorResponseItem>() {
                @Override
                public void onSuccess(WarrantCalculatorResponseItem response) {
                    main.post(() -> callback.onResult(new TaskResult<>(response)));
                }

                @Override
                public void onFail(String s, Throwable e) {
                    // The service's message and cause are both kept in a WarrantException.
                    main.post(() -> callback.onResult(new TaskResult<>(new WarrantException(s, e))));
                }
            });
        } else {
            // Reported synchronously and not posted, so here the callback runs before load
            // returns.
            callback.onResult(new TaskResult<>(new ValidationError("WarrantCalculatorRequest objesi null olamaz")));
        }
    }
}
