/*
 * Mutable holder for one calculation request, filled from parsed field text and then handed to the
 * view to show.
 */
package app.warrant.calculator;

public class WarrantCalculatorInput {

    private String warrantCode;
    private String referenceDate;
    /**
     * The underlying value, volatility and interest rate start at 0.01, so any of them that is
     * never set keeps 0.01.
     */
    private double underlyingValue = 0.01;
    private double volatility = 0.01;
    private double interestRate = 0.01;
    /**
     * Dividend and currency are boxed and start at 0.0. The presenter's calculate sets at most one
     * of them, preferring dividend, so the other stays 0.0.
     */
    private Double dividend = 0.0;
    private Double currency = 0.0;

    public Double getCurrency() {
        return currency;
    }

    public Double getDividend() {
        return dividend;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public String getWarrantCode() {
        return warrantCode;
    }

    public double getUnderlyingValue() {
        return underlyingValue;
    }

    public double getVolatility() {
        return volatility;
    }

    public void setCurrency(Double currency) {
        this.currency = currency;
    }

    public void setDividend(Double dividend) {
        this.dividend = dividend;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setWarrantCode(String warrantCode) {
        this.warrantCode = warrantCode;
    }

    public void setUnderlyingValue(double underlyingValue) {
        this.underlyingValue = underlyingValue;
    }

    public void setVolatility(double volatility) {
        this.volatility = volatility;
    }
}
