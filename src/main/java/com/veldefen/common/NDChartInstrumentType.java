/*
 * Instrument kinds; NDChartSettings can open a default chart by one.
 */
package com.veldefen.common;

public enum NDChartInstrumentType {
    STOCK, INDEX, FOREX, FUTURE, OPTION, FORWARD, FUND, BOND, WARRANT, WINNER, LOSER
}
