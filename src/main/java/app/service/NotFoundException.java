package app.service;

import q.t;

public class NotFoundException extends ServiceException {
    public NotFoundException(t<?> response) {
        super(response);
    }
}
