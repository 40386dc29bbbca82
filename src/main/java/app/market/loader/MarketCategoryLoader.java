/*
 * Fetches the market category list from SymbolService and hands the outcome to a TaskCallback as a
 * TaskResult, holding either the list or a LoadException. Both outcomes are posted to the main
 * looper, so the callback runs on the main thread whatever thread the service reports on.
 */
package app.market.loader;

import android.os.Handler;
import android.os.Looper;

import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MarketCategory;
import com.belmenex.dumrul.rest.services.SymbolService;

import java.util.List;

public class MarketCategoryLoader extends ValueCell<Void, List<MarketCategory>> {

    private SymbolService symbolService;

    public MarketCategoryLoader(SymbolService symbolService) {
        this.symbolService = symbolService;
    }

    public void loadMarketCategories(TaskCallback<List<MarketCategory>> callback) {
        // A new handler is made for each call and is bound to the main looper, not to the calling
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        symbolService.requestMarketSymbolTitleList(new ResponseListener<List<MarketCategory>>() {
            @Override
            public void onSuccess(final List<MarketCategory> object) {
                handler.post(() ->
                        callback.onResult(new TaskResult<>(object)));
            }

            @Override
            public void onFail(String errorMessage, Throwable t) {
                // Wraps the service's message and cause in a LoadException, so callers check the
                // result for success instead of catching.
                handler.post(() -> {
                    TaskResult<List<MarketCategory>> result =
                            new TaskResult<>(new LoadException((errorMessage), t));
                    callback.onResult(result);
                });
            }
        });
    }

    /**
     * Error type carried inside a failed TaskResult.
     */
    public static class LoadException extends ResultException {

        public LoadException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
