package com.belmenex.dumrul.rest.models.warrant.warrantcoach;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Underlying {

    @SerializedName("X")
    @Expose
    private List<String> X = null;
    @SerializedName("E")
    @Expose
    private List<String> E = null;
    @SerializedName("I")
    @Expose
    private List<String> I = null;
    @SerializedName("S")
    @Expose
    private List<String> S = null;

    public List<String> getE() {
        return E;
    }

    public List<String> getI() {
        return I;
    }

    public List<String> getS() {
        return S;
    }

    public List<String> getX() {
        return X;
    }

    /**
     * The parameter is lowercase, so this plain assignment reaches the field. Naming the parameter
     * like the field would turn each setter into a self-assignment.
     */
    public void setE(List<String> e) {
        E = e;
    }

    public void setI(List<String> i) {
        I = i;
    }

    public void setS(List<String> s) {
        S = s;
    }

    public void setX(List<String> x) {
        X = x;
    }
}
