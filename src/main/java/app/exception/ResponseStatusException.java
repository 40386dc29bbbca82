package app.exception;

import q.t;

public class ResponseStatusException extends BaseApiException {
    public ResponseStatusException(t response) {
        super(response);
    }
}
