package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.c_2;

import java.util.List;

/**
 * Not Serializable, unlike the dashboard models. eventTime and eventId are primitive longs, so
 * they read 0 rather than null when never set.
 */
public class PrimeEvent {

    @c_2("event_time")
    private long eventTime;
    @c_2("description")
    private String description;
    /**
     * The name is singular "symbol", but the field holds a list.
     */
    @c_2("symbol")
    private List<String> symbols;
    @c_2("id")
    private long eventId;
    @c_2("category")
    private String category;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public long getEventId() {
        return eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public List<String> getSymbols() {
        return symbols;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }
}
