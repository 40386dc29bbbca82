/*
 * Signals a successful HTTP response whose body is null, raised by checkResponseError.
 */
package app.service;

import retrofit2.Response;

public class EmptyBodyException extends ServiceException {
    public EmptyBodyException(Response<?> response) {
        super(response);
    }
}
