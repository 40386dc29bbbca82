/*
 * Holds one row of the stock swap table plus quote values. The setters fill the row fields,
 * getName and getColumn0 to getColumn12 read them back in a fixed column order, and a few named
 * getters read single fields directly. All fields are Strings or doubles, so default Java
 * serialization covers the whole object. With no serialVersionUID declared, the stream id is
 * derived from the class shape, and adding or removing a field changes it.
 */
package app.market.model;

import java.io.Serializable;

/**
 * One agent row of the stock swap table: the name is the agent's display name, the columns are the values in table order (DetailAdapter shows columns 3 to 5 as percentages). The quote fields are what the detail screen shows.
 */
public class DetailItem implements Serializable {
    /**
     * Returned by getName; kept apart from agent, which has its own setter and getter.
     */
    private String displayName;
    private double startQuantity;
    private double endQuantity;
    private double quantityDelta;
    /**
     * Columns 3 to 5; stored as given with no scaling here, so 12.5 reads back as 12.5.
     */
    private double startPercent;
    private double endPercent;
    private double deltaPercent;
    private double startValue;
    private double endValue;
    private double valueDelta;
    /**
     * Columns 9 to 12, in period order: day, week, month, three months.
     */
    private double dailyDelta;
    private double weeklyDelta;
    private double monthlyDelta;
    private double threeMonthlyDelta;
    /**
     * Set with setAgent and read with getAgent; getName never returns it.
     */
    private String agent;
    private String title;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;
    private double change;
    private double bid;
    private double ask;

    public String getAgent() {
        return agent;
    }

    /**
     * Same field as getColumn1, so both always agree.
     */
    public double getEndQuantity() {
        return endQuantity;
    }

    /**
     * Same field as getColumn4.
     */
    public double getEndPercent() {
        return endPercent;
    }

    public String getTitle() {
        return title;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public double getVolume() {
        return volume;
    }

    public double getChange() {
        return change;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    /**
     * Setters take raw values and nothing is checked or derived, so the delta fields are not
     * computed from start and end and can disagree with them.
     */
    public void setStartQuantity(double startQuantity) {
        this.startQuantity = startQuantity;
    }

    public void setEndQuantity(double endQuantity) {
        this.endQuantity = endQuantity;
    }

    public void setQuantityDelta(double quantityDelta) {
        this.quantityDelta = quantityDelta;
    }

    public void setStartPercent(double startPercent) {
        this.startPercent = startPercent;
    }

    public void setEndPercent(double endPercent) {
        this.endPercent = endPercent;
    }

    public void setDeltaPercent(double deltaPercent) {
        this.deltaPercent = deltaPercent;
    }

    public void setStartValue(double startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(double endValue) {
        this.endValue = endValue;
    }

    public void setValueDelta(double valueDelta) {
        this.valueDelta = valueDelta;
    }

    public void setDailyDelta(double dailyDelta) {
        this.dailyDelta = dailyDelta;
    }

    public void setWeeklyDelta(double weeklyDelta) {
        this.weeklyDelta = weeklyDelta;
    }

    public void setMonthlyDelta(double monthlyDelta) {
        this.monthlyDelta = monthlyDelta;
    }

    public void setThreeMonthlyDelta(double threeMonthlyDelta) {
        this.threeMonthlyDelta = threeMonthlyDelta;
    }

    /**
     * Returns displayName, not agent.
     */
    public String getName() {
        return displayName;
    }

    /**
     * Column order: 0 to 2 quantities (start, end, delta), 3 to 5 percents, 6 to 8 values (start,
     * end, delta), 9 to 12 period deltas. Inserting a field means shifting every later column
     * number.
     */
    public double getColumn0() {
        return startQuantity;
    }

    public double getColumn1() {
        return endQuantity;
    }

    public double getColumn2() {
        return quantityDelta;
    }

    public double getColumn3() {
        return startPercent;
    }

    public double getColumn4() {
        return endPercent;
    }

    public double getColumn5() {
        return deltaPercent;
    }

    public double getColumn6() {
        return startValue;
    }

    public double getColumn7() {
        return endValue;
    }

    public double getColumn8() {
        return valueDelta;
    }

    public double getColumn9() {
        return dailyDelta;
    }

    public double getColumn10() {
        return weeklyDelta;
    }

    public double getColumn11() {
        return monthlyDelta;
    }

    public double getColumn12() {
        return threeMonthlyDelta;
    }
}
