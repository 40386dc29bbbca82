package app.service;

import q.t;

public class UnknownResponseException extends ServiceException {
    public UnknownResponseException(t<?> response) {
        super(response);
    }
}
