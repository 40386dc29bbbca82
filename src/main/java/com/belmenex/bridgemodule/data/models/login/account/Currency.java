package com.belmenex.bridgemodule.data.models.login.account;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Currency descriptor shared by every amount class in this package. The name and symbol fields are
 * typed as Object, so callers must check their runtime type, and the values must be serializable.
 */
public class Currency implements Serializable {

    @a_2
    @c_2("Code")
    private int code;

    @a_2
    @c_2("ForeignName")
    private Object foreignName;

    @a_2
    @c_2("Name")
    private Object name;

    @a_2
    @c_2("SwiftSymbol")
    private Object swiftSymbol;

    @a_2
    @c_2("Symbol")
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
