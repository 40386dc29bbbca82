/*
 * Result error that ErrorHandler produces for a NetworkException, keeping the message and cause.
 */
package h.d.d.f.b.a.error;

import app.task.ResultException;

public class TimeoutError extends ResultException {
    public TimeoutError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
