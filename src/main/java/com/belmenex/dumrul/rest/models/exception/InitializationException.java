package com.belmenex.dumrul.rest.models.exception;

/** Failure of one initialization step, with the error that caused it. */
public class InitializationException extends Exception {

    private final InitializationStep step;

    public InitializationException(InitializationStep step, Throwable cause) {
        super(step + ": " + (cause != null ? cause.getMessage() : null), cause);
        this.step = step;
    }

    public InitializationStep getStep() {
        return step;
    }
}
