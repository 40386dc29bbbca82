package com.belmenex.bridgemodule.data.models.login.account;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Amount holder with a currency, a masked form and a numeric value. It has the same shape as the
 * other amount classes but is a separate type.
 */
public class UsedLimit implements Serializable {

    @a_2
    @c_2("Currency")
    private Currency currency;

    @a_2
    @c_2("MaskedValue")
    private Object maskedValue;

    /**
     * Stored as a binary double, so decimal amounts are not exact. It defaults to 0.0 when unset.
     */
    @a_2
    @c_2("Value")
    private double value;

    /**
     * Changing this value breaks deserialization of instances stored earlier.
     */
    private static final long serialVersionUID = -2419665407059744172L;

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
