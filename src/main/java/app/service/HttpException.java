/*
 * Covers unsuccessful statuses other than 404 and 500, plus call failures that toServiceException
 * does not classify otherwise.
 */
package app.service;

import retrofit2.Response;

public class HttpException extends ServiceException {
    public HttpException(Response<?> response) {
        super(response);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
