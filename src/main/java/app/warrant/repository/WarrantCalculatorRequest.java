/*
 * Mutable holder for the inputs of one warrant calculation, filled through setters and read field
 * by field when the request is sent.
 */
package app.warrant.repository;

import java.util.Date;

public class WarrantCalculatorRequest {

    private String symbol;
    /**
     * These primitive doubles default to 0.0 when no setter is called.
     */
    private double underlyingPrice, strikePrice, interestRate;
    /**
     * Boxed, so these two can stay null when not set, unlike the primitives above.
     */
    private Double marketPrice, dividendYield;
    /**
     * The Date is stored and returned as the same object, so later changes to it show in this
     * request.
     */
    private Date expiryDate;

    public Double getDividendYield() {
        return dividendYield;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public double getStrikePrice() {
        return strikePrice;
    }

    public void setDividendYield(Double dividendYield) {
        this.dividendYield = dividendYield;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }

    public void setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
    }
}
