/*
 * Result error for service result failures and the app failures that ErrorHandler recognises.
 */
package h.d.d.f.b.a.error;

import app.task.ResultException;

public class GeneralError extends ResultException {
    public GeneralError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
