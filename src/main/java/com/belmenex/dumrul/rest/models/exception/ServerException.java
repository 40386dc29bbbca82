package com.belmenex.dumrul.rest.models.exception;

/** A response from the analyst server with an error status (or no body). */
public class ServerException extends Exception {

    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
