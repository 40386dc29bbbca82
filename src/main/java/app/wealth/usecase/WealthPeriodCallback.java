/*
 * Adapts the answer to a period request for a TaskCallback. Success becomes a TaskResult holding
 * the list, an error becomes one holding a WealthException, and a null callback drops the answer.
 */
package app.wealth.usecase;

import app.exception.BaseApiException;
import net.renladex.ErrorAwareCallback;
import app.task.TaskCallback;
import app.task.TaskResult;
import com.belmenex.dumrul.rest.models.wealth.Wealth;
import java.util.List;

final class WealthPeriodCallback implements ErrorAwareCallback<List<? extends Wealth>> {
    final TaskCallback callback;

    WealthPeriodCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(BaseApiException baseApiException) {
        TaskCallback taskCallback = this.callback;
        if (taskCallback != null) {
            // The message and cause come from the API exception and are each null when it is null;
            // the API exception itself is not chained as the cause.
            taskCallback.onResult(new TaskResult(new GetWealthUseCase.WealthException(baseApiException != null ? baseApiException.getMessage() : null, baseApiException != null ? baseApiException.getCause() : null)));
        }
    }

    @Override
    public void onSuccess(List<? extends Wealth> list) {
        TaskCallback taskCallback = this.callback;
        if (taskCallback != null) {
            taskCallback.onResult(new TaskResult(list));
        }
    }
}
