/*
 * Callback with two outcomes: onError receives a ServiceException, onSuccess the typed result.
 */
package app.request;

import app.service.ServiceException;

public interface ResultListener<W> {
    void onError(ServiceException e);

    void onSuccess(W w);
}
