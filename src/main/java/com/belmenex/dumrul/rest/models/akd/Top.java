package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;
import java.util.List;

/** The top buying (bid) and selling (ask) agents, and the rest summed. */
public class Top implements Serializable {

    private List<AgentInfo> bid;
    private List<AgentInfo> ask;
    private Rest rest;

    public List<AgentInfo> getBid() {
        return bid;
    }

    public List<AgentInfo> getAsk() {
        return ask;
    }

    public Rest getRest() {
        return rest;
    }
}
