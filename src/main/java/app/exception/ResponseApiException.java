/*
 * Checked exception carrying a Retrofit response's HTTP status message.
 */
package app.exception;

import retrofit2.Response;

public class ResponseApiException extends BaseApiException {
    public ResponseApiException(Response response) {
        super(response);
    }
}
