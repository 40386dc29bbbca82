/*
 * Checked API exception wrapping a Throwable as cause, with its message.
 */
package app.exception;

public class ThrowableApiFailure extends BaseApiException {
    public ThrowableApiFailure(Throwable throwable) {
        super(throwable);
    }
}
