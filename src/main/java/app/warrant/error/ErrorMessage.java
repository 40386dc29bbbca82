/*
 * ResultException subtype that carries only a message string.
 */
package app.warrant.error;

import app.task.ResultException;

public class ErrorMessage extends ResultException {

    public ErrorMessage(String message) {
        super(message);
    }
}
