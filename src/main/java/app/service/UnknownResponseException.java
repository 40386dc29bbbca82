/*
 * Service error built from a response, with neither a message nor a cause set.
 */
package app.service;

import retrofit2.Response;

public class UnknownResponseException extends ServiceException {
    public UnknownResponseException(Response<?> response) {
        super(response);
    }
}
