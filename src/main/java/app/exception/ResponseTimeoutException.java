package app.exception;

import q.t;

public class ResponseTimeoutException extends BaseApiException {
    public ResponseTimeoutException(t response) {
        super(response);
    }
}
