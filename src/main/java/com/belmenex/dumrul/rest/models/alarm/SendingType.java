package com.belmenex.dumrul.rest.models.alarm;

/** Where a triggered alarm is sent; the service key is the "send.url" of the rule (PUSH's is a prefix). */
public enum SendingType {
    MAIL("mail:"),
    MQTT("mqtt:"),
    TRADER("trader:"),
    PUSH("push:action=");

    private final String serviceKey;

    SendingType(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }
}
