/*
 * Holds one top agent's figures for one side; all five fields have getters, and every field except
 * quantity also has a setter.
 */
package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

/** One top agent on one side: its code, quantity, net quantity and percent, and cost. */
public class AgentInfo implements Serializable {

    /**
     * Stays null until setAgent or some other assignment gives it a value.
     */
    private String agent;
    /**
     * Like the other numeric fields, it starts at 0 until a value is assigned.
     */
    private long quantity;
    private long netQuantity;
    private double netPercent;
    private double cost;

    public String getAgent() {
        return agent;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getNetQuantity() {
        return netQuantity;
    }

    public double getNetPercent() {
        return netPercent;
    }

    public double getCost() {
        return cost;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setNetQuantity(long netQuantity) {
        this.netQuantity = netQuantity;
    }

    public void setNetPercent(double netPercent) {
        this.netPercent = netPercent;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
