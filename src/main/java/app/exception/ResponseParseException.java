package app.exception;

import q.t;

public class ResponseParseException extends BaseApiException {
    public ResponseParseException(t response) {
        super(response);
    }
}
