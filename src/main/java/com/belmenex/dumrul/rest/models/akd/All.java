/*
 * Value object holding an agent string, ask and bid entries of type AllAgentInfo, a quantity and a
 * percent, with plain accessors, a field-by-field toString and a copy through clone.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

public class All implements Serializable, Cloneable {

    private String agent;
    private AllAgentInfo ask;
    private AllAgentInfo bid;
    private long quantity;
    private double percent;

    public String getAgent() {
        return agent;
    }

    public AllAgentInfo getAsk() {
        return ask;
    }

    public AllAgentInfo getBid() {
        return bid;
    }

    public double getPercent() {
        return percent;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAsk(AllAgentInfo ask) {
        this.ask = ask;
    }

    public void setBid(AllAgentInfo bid) {
        this.bid = bid;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "All{" +
                "agent='" + agent + '\'' +
                ", ask=" + ask +
                ", bid=" + bid +
                ", quantity=" + quantity +
                ", percent=" + percent +
                '}';
    }

    /**
     * Object.clone copies fields one by one, so the copy shares the same ask and bid objects with
     * the original, and changing a field inside ask through the copy also changes it for the
     * original. The cast is needed because super.clone returns Object.
     */
    @Override
    public All clone() {
        try {
            return (All) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
