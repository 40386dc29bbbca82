package com.veldefen.atas.framework.markets.studies.vol;

/** The volume study: the chart's volumes in a pane of their own. */
public final class VolProperty {
    public static final String STUDY_CODE = "VOL";

    private VolProperty() {
    }
}
