/*
 * A Fibonacci drawing on the chart, reported by name and state.
 */
package com.veldefen.common;

public class NDChartFibonacciObject extends NDChartObject {
    public NDChartFibonacciObject(String name) {
        super(name);
    }
}
