/*
 * Fetches economic calendar data for a start and end date range through the RequestPipeline base
 * class, returning null for both its observer and local handler chains. fetchRemote casts the
 * generic request to DateRangeRequest and passes it to execute. execute calls the calendar
 * repository with a MecResponseCallback. That callback wraps either the response or the API error
 * in a CallResult and delivers it to the pipeline's listener with one onResult call.
 */
package app.mec.history;

import net.renladex.ErrorAwareCallback;
import app.exception.BaseApiException;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import app.calendar.service.CalendarRepository;
import app.model.calendar.dto.EcoCalendarMain;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MecDateRangeFetcher extends RequestPipeline {

    public MecDateRangeFetcher(@NotNull CalendarRepository mecServiceRepository) {
        super(mecServiceRepository);
        // Throws if the repository is null; the check runs only after super has already received
        // it.
        Intrinsics.checkNotNullParameter(mecServiceRepository, "mecServiceRepository");
    }

    @Nullable
    @Override
    protected HandlerChain getObservers() {
        return null;
    }

    @Override
    public void fetchRemote(Object request, @NotNull ResultCallback pipelineResultListener) {
        // A request of any other type throws ClassCastException here.
        execute(((DateRangeRequest) request), pipelineResultListener);
    }

    @Nullable
    @Override
    protected HandlerChain getLocalHandlers() {
        return null;
    }

    /**
     * The start and end date strings are passed unchanged to fetchCalendar; both arguments are
     * null-checked first.
     */
    protected void execute(@NotNull DateRangeRequest request, @NotNull ResultCallback<EcoCalendarMain>
            pipelineResultListener) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(pipelineResultListener, "pipelineResultListener");
        ((CalendarRepository) getRepository()).fetchCalendar(request.getStartDate(), request.getEndDate(),
                new MecResponseCallback(pipelineResultListener));
    }

    /**
     * Adapts the repository's success and error callbacks to the pipeline's single result
     * callback.
     */
    public static final class MecResponseCallback implements ErrorAwareCallback<EcoCalendarMain> {

        @NotNull
        final ResultCallback callback;

        MecResponseCallback(@NotNull ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(@NotNull BaseApiException error) {
            // Errors and responses both go through onResult and differ only in the CallResult
            // constructor argument.
            this.callback.onResult(new CallResult(error));
        }

        @Override
        public void onSuccess(@NotNull EcoCalendarMain response) {
            Intrinsics.checkNotNullParameter(response, "response");
            this.callback.onResult(new CallResult(response));
        }
    }

    /**
     * Immutable pair of date strings, both null-checked at construction.
     */
    public static class DateRangeRequest {

        @NotNull
        private final String startDate;

        @NotNull
        private final String endDate;

        public DateRangeRequest(@NotNull String startDate, @NotNull String endDate) {
            Intrinsics.checkNotNullParameter(startDate, "startDate");
            Intrinsics.checkNotNullParameter(endDate, "endDate");
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @NotNull
        public final String getEndDate() {
            return endDate;
        }

        @NotNull
        public final String getStartDate() {
            return startDate;
        }

    }

}
