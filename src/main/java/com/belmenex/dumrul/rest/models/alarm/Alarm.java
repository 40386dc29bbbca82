/*
 * Plain data holder for one alarm: a symbol string, a MAKSymbol, condition and alarm types, a
 * numeric limit, an owner, an ID, an active flag, a keep-until value stored as a long, and a list
 * of Sending entries. Identity rests on alarmID alone, because equals and hashCode ignore every
 * other field. Two alarms with the same ID but different limits therefore count as one element in
 * a HashSet or as one key in a HashMap.
 */
package com.belmenex.dumrul.rest.models.alarm;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.io.Serializable;
import java.util.ArrayList;

public class Alarm implements Serializable {

    private String symbol;
    private MAKSymbol makSymbol;
    private AlarmConditionType alarmConditionType;
    private AlarmType alarmType;
    private double limit;
    private String owner;
    private String alarmID;
    private Boolean active;
    private long keepUntilMiliseconds;
    private ArrayList<Sending> sendings;

    /**
     * Empty no-argument constructor, so every field starts at its Java default: null references,
     * and 0 for limit and keepUntilMiliseconds.
     */
    public Alarm() {

    }

    /**
     * Comparing getClass rather than using instanceof means an instance of a subclass never equals
     * a plain Alarm, even when both carry the same ID.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Alarm alarm = (Alarm) o;

        // Two alarms whose IDs are both null are equal; a null ID never equals a non-null one.
        return alarmID != null ? alarmID.equals(alarm.alarmID) : alarm.alarmID == null;

    }

    /**
     * Hashes only alarmID to stay consistent with equals; a null ID yields 0, so all alarms
     * without an ID share one hash value.
     */
    @Override
    public int hashCode() {
        return alarmID != null ? alarmID.hashCode() : 0;
    }

    public Boolean getActive() {
        return active;
    }

    public AlarmConditionType getAlarmConditionType() {
        return alarmConditionType;
    }

    public String getAlarmID() {
        return alarmID;
    }

    public AlarmType getAlarmType() {
        return alarmType;
    }

    public long getKeepUntilMiliseconds() {
        return keepUntilMiliseconds;
    }

    public double getLimit() {
        return limit;
    }

    public MAKSymbol getMakSymbol() {
        return makSymbol;
    }

    public String getOwner() {
        return owner;
    }

    public ArrayList<Sending> getSendings() {
        return sendings;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Returns the same value as getActive. The boxed Boolean is null until setActive is called, so
     * code that unboxes it in a condition needs a null check first.
     */
    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAlarmConditionType(AlarmConditionType alarmConditionType) {
        this.alarmConditionType = alarmConditionType;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

    public void setAlarmType(AlarmType alarmType) {
        this.alarmType = alarmType;
    }

    public void setKeepUntilMiliseconds(long keepUntilMiliseconds) {
        this.keepUntilMiliseconds = keepUntilMiliseconds;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public void setMakSymbol(MAKSymbol makSymbol) {
        this.makSymbol = makSymbol;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSendings(ArrayList<Sending> sendings) {
        this.sendings = sendings;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * makSymbol is left out of the text, while the sendings list prints through its own toString.
     */
    @Override
    public String toString() {
        return "Alarm{" +
                "symbol='" + symbol + '\'' +
                ", alarmConditionType=" + alarmConditionType +
                ", alarmType=" + alarmType +
                ", limit=" + limit +
                ", owner='" + owner + '\'' +
                ", alarmID='" + alarmID + '\'' +
                ", active=" + active +
                ", keepUntilMiliseconds=" + keepUntilMiliseconds +
                ", sendings=" + sendings +
                '}';
    }
}
