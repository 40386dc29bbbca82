/*
 * Fallback result error that ErrorHandler produces when no other exception type matches.
 */
package h.d.d.f.b.a.error;

import app.task.ResultException;

public class UnknownError extends ResultException {
    public UnknownError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
