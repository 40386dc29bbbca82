/*
 * Checked exception that keeps the status message of a Retrofit response.
 */
package app.exception;

import retrofit2.Response;

public class ResponseBodyException extends BaseApiException {
    public ResponseBodyException(Response response) {
        super(response);
    }
}
