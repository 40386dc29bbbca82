/*
 * Holds the amount that OverdraftInfo decodes from its "AvailableLimit" JSON object, as a
 * Currency, an untyped masked form and a double value. The getters and setters simply store and
 * return these fields.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableLimit implements Serializable {

    @Expose
    @SerializedName("Currency")
    private Currency currency;

    @Expose
    @SerializedName("MaskedValue")
    private Object maskedValue;

    /**
     * A missing or null "Value" key leaves 0.0 here, so a zero limit and an absent one look the
     * same after parsing.
     */
    @Expose
    @SerializedName("Value")
    private double value;

    private static final long serialVersionUID = 9140650404725676072L;

    /**
     * @return The currency
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * @param currency The Currency
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * @return The maskedValue
     */
    public Object getMaskedValue() {
        return maskedValue;
    }

    /**
     * @param maskedValue The MaskedValue
     */
    public void setMaskedValue(Object maskedValue) {
        this.maskedValue = maskedValue;
    }

    /**
     * @return The value
     */
    public double getValue() {
        return value;
    }

    /**
     * @param value The Value
     */
    public void setValue(double value) {
        this.value = value;
    }

}
