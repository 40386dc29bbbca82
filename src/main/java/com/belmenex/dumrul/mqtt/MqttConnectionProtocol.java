package com.belmenex.dumrul.mqtt;

/** Transport of the MQTT connections; its key selects the broker url in discovery mqtt.<prefix>.qos. */
public enum MqttConnectionProtocol {
    TCP("tcp");

    private final String protocol;

    MqttConnectionProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
