/*
 * Checked API exception holding a Retrofit response's HTTP status message.
 */
package app.exception;

import retrofit2.Response;

public class ResponseStatusException extends BaseApiException {
    public ResponseStatusException(Response response) {
        super(response);
    }
}
