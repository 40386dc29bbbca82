/*
 * A study on the chart, reported by name and state.
 */
package com.veldefen.common;

public class NDChartStudyObject extends NDChartObject {
    public NDChartStudyObject(String name) {
        super(name);
    }
}
