/*
 * Checked exception built from a Retrofit response, keeping its message.
 */
package app.exception;

import retrofit2.Response;

public class ResponseTimeoutException extends BaseApiException {
    public ResponseTimeoutException(Response response) {
        super(response);
    }
}
