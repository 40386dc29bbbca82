package app.settings.errors;

import app.task.ResultException;

/**
 * Adds no members to ResultException and differs from it only by type.
 */
public class ErrorResponse extends ResultException {
}
