/*
 * Raised by checkResponseError for an unsuccessful response with status 404.
 */
package app.service;

import retrofit2.Response;

public class NotFoundException extends ServiceException {
    public NotFoundException(Response<?> response) {
        super(response);
    }
}
