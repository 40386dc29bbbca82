package com.belmenex.dumrul.rest.models.dividend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a wrapper type, so any getter can return null. Unboxing a null result into a
 * primitive double throws NullPointerException.
 */
public class Dividend {

    /**
     * The SerializedName string is a separate literal from the field name, so renaming the field leaves it
     * unchanged.
     */
    @Expose
    @SerializedName("bonus_issue")
    private Double bonusIssue;
    @Expose
    @SerializedName("capital_reduction")
    private Double capitalReduction;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("dividend")
    private Double dividend;
    @Expose
    @SerializedName("rate")
    private Double rate;
    @Expose
    @SerializedName("rights_issue")
    private Double rightsIssue;
    @Expose
    @SerializedName("symbol")
    private String symbol;

    /**
     * @return The bonusIssue
     */
    public Double getBonusIssue() {
        return bonusIssue;
    }

    /**
     * @param bonusIssue The bonus_issue
     */
    public void setBonusIssue(Double bonusIssue) {
        this.bonusIssue = bonusIssue;
    }

    /**
     * @return The capitalReduction
     */
    public Double getCapitalReduction() {
        return capitalReduction;
    }

    /**
     * @param capitalReduction The capital_reduction
     */
    public void setCapitalReduction(Double capitalReduction) {
        this.capitalReduction = capitalReduction;
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return The dividend
     */
    public Double getDividend() {
        return dividend;
    }

    /**
     * @param dividend The dividend
     */
    public void setDividend(Double dividend) {
        this.dividend = dividend;
    }

    /**
     * @return The rate
     */
    public Double getRate() {
        return rate;
    }

    /**
     * @param rate The rate
     */
    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * @return The rightsIssue
     */
    public Double getRightsIssue() {
        return rightsIssue;
    }

    /**
     * @param rightsIssue The rights_issue
     */
    public void setRightsIssue(Double rightsIssue) {
        this.rightsIssue = rightsIssue;
    }

    /**
     * @return The symbol
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * @param symbol The symbol
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Prints symbol and date first, then the numbers, whatever the declaration order. Null fields
     * print as the text null, and the two strings stay quoted, e.g. symbol='null'.
     */
    @Override
    public String toString() {
        // StringBuffer locks on each append, but the buffer is local, so only this call uses it.
        final StringBuffer sb = new StringBuffer("Dividend{");
        sb.append("symbol='").append(symbol).append('\'');
        sb.append(", date='").append(date).append('\'');
        sb.append(", rate=").append(rate);
        sb.append(", bonusIssue=").append(bonusIssue);
        sb.append(", capitalReduction=").append(capitalReduction);
        sb.append(", dividend=").append(dividend);
        sb.append(", rightsIssue=").append(rightsIssue);
        sb.append('}');
        return sb.toString();
    }
}
