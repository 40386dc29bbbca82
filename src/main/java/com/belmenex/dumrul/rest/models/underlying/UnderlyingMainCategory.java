/*
 * Groups three lists of entries from the JSON keys V, O and F into the V, O and F classes; any
 * list whose key is absent stays null, so each getter may return null and callers must check
 * before iterating.
 */
package com.belmenex.dumrul.rest.models.underlying;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnderlyingMainCategory {

    @Expose
    @SerializedName("V")
    private List<V> v = null;

    @Expose
    @SerializedName("O")
    private List<O> o = null;

    @Expose
    @SerializedName("F")
    private List<F> f = null;

    public List<F> getF() {
        return f;
    }

    public List<O> getO() {
        return o;
    }

    public List<V> getV() {
        return v;
    }

    public void setF(List<F> f) {
        this.f = f;
    }

    public void setO(List<O> o) {
        this.o = o;
    }

    public void setV(List<V> v) {
        this.v = v;
    }
}
