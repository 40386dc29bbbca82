/*
 * Immutable holder of either a value or an error. The constructor used fixes isSuccess, and the
 * field that constructor does not set stays null.
 */
package net.soltevik;

public class AsyncResult<Result> {
    private boolean success;
    private Throwable error;
    private Result value;

    public AsyncResult(final Result value) {
        this.success = true;
        this.value = value;
    }

    public AsyncResult(final Throwable error) {
        this.success = false;
        this.error = error;
    }

    public Throwable getError() {
        return this.error;
    }

    public Result getValue() {
        return this.value;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
