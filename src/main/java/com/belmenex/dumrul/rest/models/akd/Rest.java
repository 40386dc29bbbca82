package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

/** The agents outside the top list, summed per side. */
public class Rest implements Serializable {

    private RestAgentInfo bid;
    private RestAgentInfo ask;

    public RestAgentInfo getBid() {
        return bid;
    }

    public RestAgentInfo getAsk() {
        return ask;
    }
}
