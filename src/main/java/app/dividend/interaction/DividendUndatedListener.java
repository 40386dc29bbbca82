/*
 * Adapts the undated-dividend REST response to a TaskCallback. The list arrives as a TaskResult on
 * success, and the error text and throwable arrive as a DividendException on failure. Nothing is
 * delivered when the callback is null.
 */
package app.dividend.interaction;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.dividend.Dividend;

import app.task.TaskCallback;
import app.task.TaskResult;

import java.util.List;

public final class DividendUndatedListener implements ResponseListener<List<? extends Dividend>> {

    final TaskCallback callback;

    DividendUndatedListener(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<? extends Dividend> response) {
        if (callback != null) {
            callback.onResult(new TaskResult<>(response));
        }
    }

    @Override
    public void onFail(String error, Throwable e) {
        if (callback != null) {
            callback.onResult(new TaskResult<List<Dividend>>(new DividendInteraction.DividendException(error, e)));
        }
    }
}
