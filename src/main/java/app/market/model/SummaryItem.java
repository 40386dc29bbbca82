/*
 * Holds one row of the company swap table: setters fill its fields, and getName with getColumn0 to
 * getColumn9 read them back in a fixed column order, ten columns against the stock table's
 * thirteen. As in DetailItem, only Strings and doubles are held, so default serialization covers
 * the whole row.
 */
package app.market.model;

import java.io.Serializable;

/**
 * One symbol row of the company swap table: the name is the symbol, the columns are the values in table order (SummaryAdapter shows columns 3 to 5 as percentages).
 */
public class SummaryItem implements Serializable {
    private String symbol;
    private double startQuantity;
    private double endQuantity;
    private double difference;
    private double percent;
    private double endDatePercent;
    private double percentDifference;
    private double dailyChange;
    private double weeklyChange;
    private double monthlyChange;
    private double threeMonthlyChange;

    /**
     * getSymbol and getName return the same field, as do getStartQuantity with getColumn0 and
     * getEndQuantity with getColumn1.
     */
    public String getSymbol() {
        return symbol;
    }

    public double getStartQuantity() {
        return startQuantity;
    }

    public double getEndQuantity() {
        return endQuantity;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setStartQuantity(double startQuantity) {
        this.startQuantity = startQuantity;
    }

    public void setEndQuantity(double endQuantity) {
        this.endQuantity = endQuantity;
    }

    /**
     * Stored as given; difference is not computed from the two quantities, so start 100 and end
     * 150 leave difference at 0 until setDifference(50) is called.
     */
    public void setDifference(double difference) {
        this.difference = difference;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setEndDatePercent(double endDatePercent) {
        this.endDatePercent = endDatePercent;
    }

    public void setPercentDifference(double percentDifference) {
        this.percentDifference = percentDifference;
    }

    public void setDailyChange(double dailyChange) {
        this.dailyChange = dailyChange;
    }

    public void setWeeklyChange(double weeklyChange) {
        this.weeklyChange = weeklyChange;
    }

    public void setMonthlyChange(double monthlyChange) {
        this.monthlyChange = monthlyChange;
    }

    public void setThreeMonthlyChange(double threeMonthlyChange) {
        this.threeMonthlyChange = threeMonthlyChange;
    }

    public String getName() {
        return symbol;
    }

    /**
     * Column order: 0 to 2 quantities (start, end, difference), 3 to 5 percents, 6 to 9 changes
     * over a day, a week, a month and three months.
     */
    public double getColumn0() {
        return startQuantity;
    }

    public double getColumn1() {
        return endQuantity;
    }

    public double getColumn2() {
        return difference;
    }

    /**
     * No scaling here: a percent of 0.25 reads back as 0.25.
     */
    public double getColumn3() {
        return percent;
    }

    public double getColumn4() {
        return endDatePercent;
    }

    public double getColumn5() {
        return percentDifference;
    }

    public double getColumn6() {
        return dailyChange;
    }

    public double getColumn7() {
        return weeklyChange;
    }

    public double getColumn8() {
        return monthlyChange;
    }

    public double getColumn9() {
        return threeMonthlyChange;
    }
}
