package com.veldefen.atas.framework.markets.properties;

/** An output series of a study, e.g. "sma" of SMA or "upper" of Bollinger bands. */
public class OutputProperty extends StudyInputSeriesProperty {
    public DrawType drawType = DrawType.DRAW_LINE;

    public OutputProperty(String key, String label) {
        super(key, label);
    }

    public DrawType getDrawType() {
        return drawType;
    }
}
