package app.service;

import q.t;

public class SpecialResponseException extends ServiceException {
    public SpecialResponseException(String message, t<?> response) {
        super(message, response);
    }
}
