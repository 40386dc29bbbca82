package app.exception;

import q.t;

public class ResponseBodyException extends BaseApiException {
    public ResponseBodyException(t response) {
        super(response);
    }
}
