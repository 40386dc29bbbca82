package app.exception;

import q.t;

public class ResponseHeaderException extends BaseApiException {
    public ResponseHeaderException(t response) {
        super(response);
    }
}
