package com.belmenex.dumrul.mqtt.request;

import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;
import com.belmenex.dumrul.mqtt.response.RequestType;

import java.util.ArrayList;
import java.util.List;

/**
 * One subscription: what to receive (request type and its params, usually symbol codes), who gets
 * the messages, and the broker urls it has been placed on.
 */
public class SubscriptionRequest {

    private final RequestType requestType;
    private String[] params;
    private final MtxStreamListener listener;
    private final List<String> connectedUrls = new ArrayList<>();

    public SubscriptionRequest(RequestType requestType, String[] params, MtxStreamListener listener) {
        this.requestType = requestType;
        this.params = params;
        this.listener = listener;
    }

    public SubscriptionRequest(RequestType requestType, MtxStreamListener listener) {
        this(requestType, new String[0], listener);
    }

    /** A ranking list: its request type (SHARE/WARRANT) with the list key as the only param. */
    public SubscriptionRequest(RaisingFallingVolume volume, MtxStreamListener listener) {
        this(volume.getRequestType(), new String[]{volume.getServiceName()}, listener);
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String[] getParams() {
        return params;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public MtxStreamListener getListener() {
        return listener;
    }

    public void addUrl(String url) {
        if (!connectedUrls.contains(url)) connectedUrls.add(url);
    }

    public List<String> getConnectedUrls() {
        return connectedUrls;
    }
}
