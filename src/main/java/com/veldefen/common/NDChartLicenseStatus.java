package com.veldefen.common;

/** Outcome of the last licence check; UNAVAILABLE carries the exception that stopped it. */
public enum NDChartLicenseStatus {
    VALID, INVALID, UNAVAILABLE;

    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
