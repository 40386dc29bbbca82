package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Currency descriptor shared by every amount class in this package. The name and symbol fields are
 * typed as Object, so callers must check their runtime type, and the values must be serializable.
 */
public class Currency implements Serializable {

    @Expose
    @SerializedName("Code")
    private int code;

    @Expose
    @SerializedName("ForeignName")
    private Object foreignName;

    @Expose
    @SerializedName("Name")
    private Object name;

    @Expose
    @SerializedName("SwiftSymbol")
    private Object swiftSymbol;

    @Expose
    @SerializedName("Symbol")
    private Object symbol;

    /**
     * Changing this value breaks deserialization of Currency instances stored earlier.
     */
    private static final long serialVersionUID = 4875809919548626021L;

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
     * @return The foreignName
     */
    public Object getForeignName() {
        return foreignName;
    }

    /**
     * @param foreignName The ForeignName
     */
    public void setForeignName(Object foreignName) {
        this.foreignName = foreignName;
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

    /**
     * @return The swiftSymbol
     */
    public Object getSwiftSymbol() {
        return swiftSymbol;
    }

    /**
     * @param swiftSymbol The SwiftSymbol
     */
    public void setSwiftSymbol(Object swiftSymbol) {
        this.swiftSymbol = swiftSymbol;
    }

    /**
     * @return The symbol
     */
    public Object getSymbol() {
        return symbol;
    }

    /**
     * @param symbol The Symbol
     */
    public void setSymbol(Object symbol) {
        this.symbol = symbol;
    }

}
