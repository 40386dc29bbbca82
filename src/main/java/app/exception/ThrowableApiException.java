/*
 * Checked exception that wraps a Throwable as cause and keeps its message.
 */
package app.exception;

public class ThrowableApiException extends BaseApiException {
    public ThrowableApiException(Throwable throwable) {
        super(throwable);
    }
}
