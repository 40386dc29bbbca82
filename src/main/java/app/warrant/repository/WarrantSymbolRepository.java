/*
 * Fetches calculator data for one symbol string held in the ValueCell base. Service replies are
 * posted to the main looper before the callback runs. A null symbol produces a ValidationError at
 * once on the caller's thread.
 */
package app.warrant.repository;

import android.os.Handler;
import android.os.Looper;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.warrant.calculator.WarrantCalculatorSymbolResponseItem;
import com.belmenex.dumrul.rest.services.WarrantService;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.warrant.error.ValidationError;

public class WarrantSymbolRepository extends ValueCell<String, WarrantCalculatorSymbolResponseItem> {

    private WarrantService warrantService;

    public WarrantSymbolRepository(WarrantService warrantService) {
        this.warrantService = warrantService;
    }

    public void load(TaskCallback<WarrantCalculatorSymbolResponseItem> callback) {
        // A new main-looper Handler is made for each load; the lambdas below capture it together
        // with the callback.
        Handler main = new Handler(Looper.getMainLooper());
        String symbol = getValue();
        if (symbol != null) {
            warrantService.calculator(symbol, new ResponseListener<WarrantCalculatorSymbolResponseItem>() {
                @Override
                public void onSuccess(WarrantCalculatorSymbolResponseItem response) {
                    main.post(() -> callback.onResult(new TaskResult<>(response)));
                }

                @Override
                public void onFail(String s, Throwable e) {
                    // The failure text and cause are both kept in a WarrantException.
                    main.post(() -> callback.onResult(new TaskResult<>(new WarrantException(s, e))));
                }
            });
        } else {
            // Reported synchronously and not posted, so the callback runs before load returns.
            callback.onResult(new TaskResult<>(new ValidationError("Sembol parametresi null olamaz")));
        }
    }
}
