/*
 * Checked base type for every error passed to ResultListener.onError. No constructor stores the
 * Response, so only a message or a cause is kept.
 */
package app.service;

import retrofit2.Response;

public abstract class ServiceException extends Exception {
    public ServiceException(Response<?> response) {
    }

    public ServiceException(Throwable throwable) {
        super(throwable);
    }

    public ServiceException(String message, Response<?> response) {
        super(message);
    }
}
