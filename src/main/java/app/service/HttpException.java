package app.service;

import q.t;

public class HttpException extends ServiceException {
    public HttpException(t<?> response) {
        super(response);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
