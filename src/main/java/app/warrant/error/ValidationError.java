/*
 * ResultException subtype that the calculator presenter passes to the view for unparsable date or
 * number text.
 */
package app.warrant.error;

import app.task.ResultException;

public class ValidationError extends ResultException {
    public ValidationError(String message) {
        super(message);
    }
}
