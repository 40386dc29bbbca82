/*
 * Carries the server description for a failed result whose code has no dedicated handling.
 */
package app.service;

import retrofit2.Response;

public class ResultException extends ServiceException {
    public ResultException(String message, Response<?> response) {
        super(message, response);
    }
}
