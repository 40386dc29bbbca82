package app.service;

import q.t;

public class ErrorCodeException extends ServiceException {
    public ErrorCodeException(String message, t<?> response) {
        super(message, response);
    }
}
