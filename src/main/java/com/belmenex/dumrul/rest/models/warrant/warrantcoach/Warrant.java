/*
 * Gson model pairing one underlying identifier with the list of symbol strings under it. It is
 * Serializable, and toString prints both values for logging.
 */
package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Warrant implements Serializable {

    @SerializedName("symbols")
    @Expose
    private List<String> symbols = null;
    @SerializedName("underlying")
    @Expose
    private String underlying;

    public List<String> getSymbols() {
        return symbols;
    }

    public String getUnderlying() {
        return underlying;
    }

    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }

    public void setUnderlying(String underlying) {
        this.underlying = underlying;
    }

    @Override
    public String toString() {
        return "Warrant{" +
                "underlying='" + underlying + '\'' +
                ", symbols=" + symbols +
                '}';
    }
}
