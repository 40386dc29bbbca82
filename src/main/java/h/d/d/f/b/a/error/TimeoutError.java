package h.d.d.f.b.a.error;

import app.core.mobile.base.task.ResultException;

/**
 * Produced by ErrorHandler for NetworkException. It carries only message and cause.
 */
public class TimeoutError extends ResultException {
    public TimeoutError(String message, Throwable throwable) {
        super(message, throwable);
    }
}
