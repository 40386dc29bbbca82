/*
 * Loads Wealth records through WealthService, using the WealthRequestData held by its ValueCell
 * base. execute reads that value and makes either a date-range request or a period request. Either
 * way, the caller's TaskCallback is wrapped in an adapter that turns the service's answer into a
 * TaskResult carrying the list or a WealthException. A request value must be set before execute,
 * because every field is read through getValue() with no null check.
 */
package app.wealth.usecase;

import net.renladex.ErrorAwareCallback;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.ValueCell;
import com.belmenex.dumrul.rest.models.wealth.Wealth;
import com.belmenex.dumrul.rest.models.wealth.WealthEnum;
import com.belmenex.dumrul.rest.services.WealthService;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GetWealthUseCase extends ValueCell<WealthRequestData, List<? extends Wealth>> {
    private final WealthService wealthService;

    public GetWealthUseCase(WealthService wealthService) {
        super();
        // Throws NullPointerException for a null service, so the use case never holds one.
        Intrinsics.checkNotNullParameter(wealthService, "wealthService");
        this.wealthService = wealthService;
    }

    private final void fetchByDate(String symbol, String amount, Date startDate, Date endDate, TaskCallback<List<? extends Wealth>> taskCallback) {
        // The double cast retypes the adapter, which is declared for List<? extends Wealth>, as
        // the List<Wealth> callback the service takes. The cast is unchecked and only bridges the
        // two generic types.
        wealthService.wealthDate(symbol, amount, startDate, endDate, (ErrorAwareCallback<List<Wealth>>) (ErrorAwareCallback) new WealthDateCallback(taskCallback));
    }

    private final void fetchByPeriod(String symbol, String amount, WealthEnum wealthEnum, TaskCallback<List<? extends Wealth>> taskCallback) {
        wealthService.wealthPeriod(symbol, amount, wealthEnum, (ErrorAwareCallback<List<Wealth>>) (ErrorAwareCallback) new WealthPeriodCallback(taskCallback));
    }

    // Without a period the request is made by date range.
    public void execute(TaskCallback<List<? extends Wealth>> taskCallback) {
        if (getValue().getWealthEnum() == null) {
            fetchByDate(getValue().getSymbol(), getValue().getAmount(), getValue().getStartDate(), getValue().getEndDate(), taskCallback);
        } else {
            fetchByPeriod(getValue().getSymbol(), getValue().getAmount(), getValue().getWealthEnum(), taskCallback);
        }
    }

    /**
     * Carried in the TaskResult when the service reports an error, holding that error's message
     * and cause.
     */
    public static final class WealthException extends ResultException {
        public WealthException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
