/*
 * Asks SessionHoursService for the session hours of the Date held as this cell's value and passes
 * the outcome to a callback. A success wraps the SessionHours. A failure wraps the message and
 * throwable in a SessionHoursException rather than going through an ErrorHandler.
 */
package app.usecase;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.SessionHours;
import com.belmenex.dumrul.rest.services.SessionHoursService;

import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.Date;

public class SessionHoursInteraction extends ValueCell<Date, SessionHours> {
    private final SessionHoursService sessionHoursService;

    public SessionHoursInteraction(SessionHoursService sessionHoursService) {
        this.sessionHoursService = sessionHoursService;
    }

    /**
     * Reads the date from getValue() when this runs, so it must be set beforehand.
     */
    public void fetchSessionHours(final TaskCallback<SessionHours> callback) {
        this.sessionHoursService.getSessionHour(getValue(), new ResponseListener<SessionHours>() {
            @Override
            public void onSuccess(SessionHours result) {
                callback.onResult(new TaskResult<>(result));
            }

            @Override
            public void onFail(String error, Throwable throwable) {
                // Both the service's message and its throwable are kept, so the cause chain
                // survives into the result.
                callback.onResult(new TaskResult<>(new SessionHoursException(error, throwable)));
            }
        });
    }

    /**
     * A ResultException of its own type, which lets a caller use instanceof to tell a
     * session-hours failure apart from other result errors.
     */
    public static class SessionHoursException extends ResultException {
        public SessionHoursException(String errorMessage, Throwable throwable) {
            super(errorMessage, throwable);
        }
    }
}
