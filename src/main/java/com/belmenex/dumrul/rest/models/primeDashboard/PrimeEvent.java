/*
 * Gson model of a timed event tied to one or more symbols, with a description, a category and a
 * numeric id.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrimeEvent {

    @SerializedName("event_time")
    private long eventTime;
    @SerializedName("description")
    private String description;
    /**
     * The "symbol" key must hold a JSON array; a single string there makes Gson throw
     * JsonSyntaxException when parsing.
     */
    @SerializedName("symbol")
    private List<String> symbols;
    @SerializedName("id")
    private long eventId;
    @SerializedName("category")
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
