package com.veldefen.atas.framework.markets.properties;

/** A colour an output of a study is drawn in by default. */
public class StudyLevel {
    public final int value;

    public StudyLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
