package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

/** Warrant type filter of the warrant coach: call or put. */
public enum Type {
    CALL("C"),
    PUT("P");

    private final String type;

    Type(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
