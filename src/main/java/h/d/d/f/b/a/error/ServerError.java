/*
 * Result error that ErrorHandler produces for an EmptyBodyException, keeping the message and
 * cause.
 */
package h.d.d.f.b.a.error;

import app.task.ResultException;

public class ServerError extends ResultException {

    public ServerError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
