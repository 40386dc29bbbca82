package app.service;

import q.t;

public abstract class ServiceException extends Exception {
    public ServiceException(t<?> response) {
    }

    public ServiceException(Throwable throwable) {
        super(throwable);
    }

    public ServiceException(String message, t<?> response) {
        super(message);
    }
}
