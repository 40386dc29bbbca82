package app.service;

import q.t;

public class EmptyBodyException extends ServiceException {
    public EmptyBodyException(t<?> response) {
        super(response);
    }
}
