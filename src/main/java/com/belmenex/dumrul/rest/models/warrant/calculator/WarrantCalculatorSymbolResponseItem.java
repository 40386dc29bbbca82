/*
 * Gson target for the inputs of a warrant calculation on one symbol: the symbol, a reference date,
 * a maturity date and five values, each paired with a step field read from the key with the Step
 * suffix. The five values are underlying, volatility, interest rate, currency and dividend.
 * currency and dividend are boxed Double and can be null, while every other number is a primitive
 * double that defaults to 0.0. Accessors pass values straight through, and toString lists every
 * field.
 */
package com.belmenex.dumrul.rest.models.warrant.calculator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WarrantCalculatorSymbolResponseItem implements Serializable {

    @SerializedName("symbol")
    private String symbol;
    /**
     * Gson parses both dates using the date handling configured on its instance. A null or absent
     * key leaves the field null, and the getters return the stored Date object, which is mutable.
     */
    @SerializedName("referenceDate")
    private Date referenceDate;
    /**
     * The JSON key is maturity while the field and accessors say maturityDate, so code that builds
     * this JSON by hand must use maturity.
     */
    @SerializedName("maturity")
    private Date maturityDate;

    @SerializedName("underlyingValue")
    private double underlyingValue;
    @SerializedName("underlyingStep")
    private double underlyingStep;

    @SerializedName("volatility")
    private double volatility;
    @SerializedName("volatilityStep")
    private double volatilityStep;

    @SerializedName("interestRate")
    private double interestRate;
    @SerializedName("interestRateStep")
    private double interestRateStep;

    /**
     * Boxed so that an absent or null currency stays null. getCurrency can therefore return null,
     * and assigning it to a double unboxes it and throws NullPointerException.
     */
    @SerializedName("currency")
    private Double currency;
    @SerializedName("currencyStep")
    private double currencyStep;

    /**
     * Same rule as currency: a null here means the JSON held no dividend, whereas dividendStep is
     * a primitive and reads 0.0 in that case.
     */
    @SerializedName("dividend")
    private Double dividend;
    @SerializedName("dividendStep")
    private double dividendStep;

    public Double getCurrency() {
        return currency;
    }

    public double getCurrencyStep() {
        return currencyStep;
    }

    public Double getDividend() {
        return dividend;
    }

    public double getDividendStep() {
        return dividendStep;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public double getInterestRateStep() {
        return interestRateStep;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public Date getReferenceDate() {
        return referenceDate;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getUnderlyingStep() {
        return underlyingStep;
    }

    public double getUnderlyingValue() {
        return underlyingValue;
    }

    public double getVolatility() {
        return volatility;
    }

    public double getVolatilityStep() {
        return volatilityStep;
    }

    public void setCurrency(Double currency) {
        this.currency = currency;
    }

    public void setCurrencyStep(double currencyStep) {
        this.currencyStep = currencyStep;
    }

    public void setDividend(Double dividend) {
        this.dividend = dividend;
    }

    public void setDividendStep(double dividendStep) {
        this.dividendStep = dividendStep;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setInterestRateStep(double interestRateStep) {
        this.interestRateStep = interestRateStep;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setReferenceDate(Date referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUnderlyingStep(double underlyingStep) {
        this.underlyingStep = underlyingStep;
    }

    public void setUnderlyingValue(double underlyingValue) {
        this.underlyingValue = underlyingValue;
    }

    public void setVolatility(double volatility) {
        this.volatility = volatility;
    }

    public void setVolatilityStep(double volatilityStep) {
        this.volatilityStep = volatilityStep;
    }

    /**
     * Only symbol is wrapped in quotes, e.g. symbol='ABC'. The dates print through Date.toString
     * in the default time zone, and a null currency or dividend prints as null.
     */
    @Override
    public String toString() {
        return "WarrantCalculatorSymbolResponseItem{" +
                "symbol='" + symbol + '\'' +
                ", referenceDate=" + referenceDate +
                ", maturityDate=" + maturityDate +
                ", underlyingValue=" + underlyingValue +
                ", underlyingStep=" + underlyingStep +
                ", volatility=" + volatility +
                ", volatilityStep=" + volatilityStep +
                ", interestRate=" + interestRate +
                ", interestRateStep=" + interestRateStep +
                ", currency=" + currency +
                ", currencyStep=" + currencyStep +
                ", dividend=" + dividend +
                ", dividendStep=" + dividendStep +
                '}';
    }
}
