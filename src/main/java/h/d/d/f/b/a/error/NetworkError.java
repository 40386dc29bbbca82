/*
 * Result error that ErrorHandler produces for a NotFoundException, keeping the message and cause.
 */
package h.d.d.f.b.a.error;

import app.task.ResultException;

public class NetworkError extends ResultException {

    public NetworkError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
