/*
 * An analysis object on the chart, as onLastAnalysisUpdate reports it.
 */
package com.veldefen.common;

public class NDChartAnalysisObject extends NDChartObject {
    public NDChartAnalysisObject(String name) {
        super(name);
    }
}
