/*
 * Outcome passed through RequestPipeline callbacks. The value constructor marks success, the
 * Throwable constructor marks failure, and no setters can change it afterwards.
 */
package net.soltevik;

public class CallResult<Result> {
    private boolean success;
    private Throwable error;
    private Result value;

    public CallResult(final Result value) {
        this.success = true;
        this.value = value;
    }

    public CallResult(final Throwable error) {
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
