/*
 * Abstract checked exception that a failed TaskResult carries. Its constructors pass message and
 * cause straight to Exception.
 */
package app.task;

public abstract class ResultException extends Exception {
    public ResultException() {
        super();
    }

    public ResultException(String message) {
        super(message);
    }

    public ResultException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResultException(Throwable cause) {
        super(cause);
    }
}
