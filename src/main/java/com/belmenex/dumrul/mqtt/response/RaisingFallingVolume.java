package com.belmenex.dumrul.mqtt.response;

/** The ranking lists: rising, falling and most traded, of shares or of warrants. */
public enum RaisingFallingVolume {
    SHARE_RAISING(RequestType.SHARE, "raising"),
    SHARE_FALLING(RequestType.SHARE, "falling"),
    SHARE_VOLUME(RequestType.SHARE, "volume"),
    WARRANT_RAISING(RequestType.WARRANT, "raising"),
    WARRANT_FALLING(RequestType.WARRANT, "falling"),
    WARRANT_VOLUME(RequestType.WARRANT, "volume");

    private final RequestType requestType;
    private final String key;

    RaisingFallingVolume(RequestType requestType, String key) {
        this.requestType = requestType;
        this.key = key;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    /** The key of the list under topach mqtt.stats / mqtt.statsWarrant. */
    public String getServiceName() {
        return key;
    }
}
