package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;
import java.util.List;

/** Broker (agent) distribution of a symbol between start and end: the top agents and the full list. */
public class Akd implements Serializable {

    private String start;
    private String end;
    private Top tops;
    private List<All> all;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public Top getTops() {
        return tops;
    }

    public List<All> getAll() {
        return all;
    }
}
