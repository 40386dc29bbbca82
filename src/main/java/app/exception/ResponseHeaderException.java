/*
 * Checked API exception built from a Retrofit response's status message.
 */
package app.exception;

import retrofit2.Response;

public class ResponseHeaderException extends BaseApiException {
    public ResponseHeaderException(Response response) {
        super(response);
    }
}
