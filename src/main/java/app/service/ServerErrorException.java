package app.service;

import q.t;

public class ServerErrorException extends ServiceException {
    public ServerErrorException(t<?> response) {
        super(response);
    }
}
