package app.service;

import q.t;

public class ResultException extends ServiceException {
    public ResultException(String message, t<?> response) {
        super(message, response);
    }
}
