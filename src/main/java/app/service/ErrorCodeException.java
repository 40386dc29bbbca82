/*
 * Carries the server description when handleResponse sees a failed result with code 3002.
 */
package app.service;

import retrofit2.Response;

public class ErrorCodeException extends ServiceException {
    public ErrorCodeException(String message, Response<?> response) {
        super(message, response);
    }
}
