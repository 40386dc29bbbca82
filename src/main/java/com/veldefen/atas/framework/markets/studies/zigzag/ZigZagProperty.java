package com.veldefen.atas.framework.markets.studies.zigzag;

/** The zig-zag study: closes joined between turns of at least the given percent. */
public final class ZigZagProperty {
    public static final String STUDY_CODE = "ZIGZAG";

    private ZigZagProperty() {
    }
}
