package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Branch details of an account. Four fields are typed as Object: bIC, city, gnmdUnit and name.
 * Each must hold a serializable value when an enclosing Account is written, or serialization
 * fails.
 */
public class Branch implements Serializable {

    @Expose
    @SerializedName("BIC")
    private Object bIC;

    /**
     * Held as a double, not an int like code, and defaults to 0.0 when unset.
     */
    @Expose
    @SerializedName("BranchCondition")
    private double branchCondition;

    @Expose
    @SerializedName("City")
    private Object city;

    /**
     * Primitive int defaults to 0, so an unset Code reads the same as a code of 0.
     */
    @Expose
    @SerializedName("Code")
    private int code;

    @Expose
    @SerializedName("GnmdUnit")
    private Object gnmdUnit;

    @Expose
    @SerializedName("Name")
    private Object name;

    /**
     * Changing this value breaks deserialization of Branch instances stored earlier.
     */
    private static final long serialVersionUID = 2082878934434336539L;

    /**
     * @return The bIC
     */
    public Object getBIC() {
        return bIC;
    }

    /**
     * @param bIC The BIC
     */
    public void setBIC(Object bIC) {
        this.bIC = bIC;
    }

    /**
     * @return The branchCondition
     */
    public double getBranchCondition() {
        return branchCondition;
    }

    /**
     * @param branchCondition The BranchCondition
     */
    public void setBranchCondition(double branchCondition) {
        this.branchCondition = branchCondition;
    }

    /**
     * @return The city
     */
    public Object getCity() {
        return city;
    }

    /**
     * @param city The City
     */
    public void setCity(Object city) {
        this.city = city;
    }

    /**
     * @return The code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param code The Code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * @return The gnmdUnit
     */
    public Object getGnmdUnit() {
        return gnmdUnit;
    }

    /**
     * @param gnmdUnit The GnmdUnit
     */
    public void setGnmdUnit(Object gnmdUnit) {
        this.gnmdUnit = gnmdUnit;
    }

    /**
     * @return The name
     */
    public Object getName() {
        return name;
    }

    /**
     * @param name The Name
     */
    public void setName(Object name) {
        this.name = name;
    }

}
