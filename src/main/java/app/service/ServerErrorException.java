/*
 * Raised by checkResponseError for an unsuccessful response with status 500.
 */
package app.service;

import retrofit2.Response;

public class ServerErrorException extends ServiceException {
    public ServerErrorException(Response<?> response) {
        super(response);
    }
}
