/*
 * Fetches a list of PrimeEvent objects for a symbol from PrimeEventService, limited by a count,
 * and delivers them through a TaskCallback. Callers put PrimeEventsParams in the cell and call
 * fetchEvents, which passes the symbol and count straight to the service. Success gives a
 * TaskResult with the list. Failure is logged at ERROR level and gives a GetPrimeEventsError that
 * wraps the message and the cause.
 */
package app.interactions.prime;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;
import com.belmenex.dumrul.rest.services.PrimeEventService;

import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;

import java.util.List;

public class GetPrimeEventsInteraction extends app.task.ValueCell<GetPrimeEventsInteraction.PrimeEventsParams, List<PrimeEvent>> {
    private final Logger logger;
    private final PrimeEventService eventService;

    /**
     * Symbol and count are fixed at construction and exposed only through getters.
     */
    public static class PrimeEventsParams {
        private final String symbol;
        private final int count;

        public PrimeEventsParams(String symbol, int count) {
            this.symbol = symbol;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public String getSymbol() {
            return symbol;
        }
    }

    public static class GetPrimeEventsError extends ResultException {
        public GetPrimeEventsError(String message, Throwable ex) {
            super(message, ex);
        }
    }

    public GetPrimeEventsInteraction(Logger logger, PrimeEventService eventService) {
        this.logger = logger;
        this.eventService = eventService;
    }

    /**
     * Unlike the dashboard fetch, nothing is checked here: a null params object fails on
     * getValue().getSymbol(), and a null or empty symbol or any count value reaches the service
     * unchanged.
     */
    public void fetchEvents(final TaskCallback<List<PrimeEvent>> callback) {
        eventService.getPrimeEvent(getValue().getSymbol(), getValue().getCount(), new ResponseListener<List<PrimeEvent>>() {
            @Override
            public void onSuccess(List<PrimeEvent> result) {
                callback.onResult(new TaskResult<>(result));
            }

            @Override
            public void onFail(String message, Throwable ex) {
                // The error is logged before the callback runs, and the wrapped error keeps the
                // original throwable for the caller.
                logger.logWithThrowable(LogLevel.ERROR, "GetPrimeEventsInteraction", message, ex);
                callback.onResult(new TaskResult<>(new GetPrimeEventsError(message, ex)));
            }
        });
    }
}
