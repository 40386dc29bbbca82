/*
 * Issues the same balance request as the categories use case, built from a Params of service type,
 * symbols, dates and a flag, but passes the response list to the callback untouched. Failures are
 * wrapped directly in a GeneralError carrying the service's message and cause.
 */
package h.d.d.f.b.a.balance;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;
import com.belmenex.dumrul.rest.services.BalanceService;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.GeneralError;

import java.util.Date;
import java.util.List;

public class BalanceItemsUseCase extends ValueCell<BalanceItemsUseCase.Params, List<BalanceResponseItem>> {

    private BalanceService balanceService;

    public BalanceItemsUseCase(BalanceService balanceService) {
        this.balanceService = balanceService;
    }

    public static class Params {
        private List<Date> dates;
        private List<String> symbols;
        private BalanceService.ServiceServiceType serviceType;
        private boolean enabled;

        public Params(BalanceService.ServiceServiceType serviceType, List<String> symbols, List<Date> dates, boolean enabled) {
            this.serviceType = serviceType;
            this.symbols = symbols;
            this.dates = dates;
            this.enabled = enabled;
        }
    }

    public void requestItems(TaskCallback<List<BalanceResponseItem>> callback) {

        // Params must be set on the cell before requestItems runs, because each argument is read
        // through getValue() when the request is built.
        balanceService.requestBalance(getValue().symbols, getValue().dates, getValue().enabled, getValue().serviceType, new ResponseListener<List<BalanceResponseItem>>() {
            @Override
            public void onSuccess(List<BalanceResponseItem> data) {
                // There is no filtering or reshaping here. Rows of every item depth arrive exactly
                // as the service delivered them, in its order.
                callback.onResult(new TaskResult<>(data));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                callback.onResult(new TaskResult<>(new GeneralError(message,  throwable)));
            }
        });

    }
}
