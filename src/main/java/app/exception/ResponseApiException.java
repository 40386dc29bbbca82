package app.exception;

import q.t;

public class ResponseApiException extends BaseApiException {
    public ResponseApiException(t response) {
        super(response);
    }
}
