/*
 * Result error for failed warrant service calls, carrying the service's message and cause.
 */
package app.warrant.repository;

import app.task.ResultException;

public class WarrantException extends ResultException {

    public WarrantException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
