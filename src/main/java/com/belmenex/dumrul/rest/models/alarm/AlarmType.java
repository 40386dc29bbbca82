package com.belmenex.dumrul.rest.models.alarm;

/** The comparison of an alarm rule; the service key is its operator in the rule's "when". */
public enum AlarmType {
    GREATER(">"),
    LESS("<"),
    CONTAINS("contains");

    private final String serviceKey;

    AlarmType(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public String getServiceKey() {
        return serviceKey;
    }
}
