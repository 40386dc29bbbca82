/*
 * Adapts the service's ResponseListener callbacks to a TaskCallback: a successful list is wrapped
 * in a TaskResult, and a failure is wrapped in a PriceDistributionException inside a TaskResult.
 */
package app.feature.pricedistribution;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.PriceDistribution;

import app.task.TaskCallback;
import app.task.TaskResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PriceDistributionResponseListener implements ResponseListener<List<PriceDistribution>> {
    final TaskCallback<List<PriceDistribution>> interactionResultListener;

    @Override
    public void onSuccess(List<PriceDistribution> result) {
        interactionResultListener.onResult(new TaskResult<>(result));
    }

    /**
     * Package-private, so only code in this package, such as PriceDistributionInteractor.execute,
     * can create one.
     */
    PriceDistributionResponseListener(TaskCallback<List<PriceDistribution>> interactionResultListener) {
        this.interactionResultListener = interactionResultListener;
    }

    @Override
    public void onFail(String message, Throwable fault) {
        // A null message or fault throws before the callback runs, so the caller then gets no
        // result at all.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(fault, "t");
        interactionResultListener.onResult(new TaskResult<>(new PriceDistributionInteractor.PriceDistributionException(message, fault)));
    }
}
