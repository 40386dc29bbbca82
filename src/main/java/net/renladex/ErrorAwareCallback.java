/*
 * Receives either a mapped API exception or a successful response body.
 */
package net.renladex;

import app.exception.BaseApiException;

public interface ErrorAwareCallback <T> {
    void onError(final BaseApiException e);

    void onSuccess(T response);
}
