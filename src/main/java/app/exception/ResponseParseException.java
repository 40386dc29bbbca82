/*
 * Checked exception storing the HTTP message of a Retrofit response.
 */
package app.exception;

import retrofit2.Response;

public class ResponseParseException extends BaseApiException {
    public ResponseParseException(Response response) {
        super(response);
    }
}
