/*
 * Result error that ErrorHandler produces for a ServerErrorException, carrying a message and
 * cause.
 */
package h.d.d.f.b.a.error;

import app.task.ResultException;

public class AuthError extends ResultException {

    public AuthError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
