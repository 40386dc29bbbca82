/*
 * Collects a session's instruments by symbol in insertion order; adding is synchronized, and a
 * second instrument with the same symbol replaces the first.
 */
package com.veldefen.atas.framework.markets.data;

import com.veldefen.atas.framework.markets.Instrument;

import java.util.LinkedHashMap;
import java.util.Map;

/** The instruments a session holds, by symbol. */
public class DataSet {
    public final Map<String, Instrument> instruments = new LinkedHashMap<String, Instrument>();

    public synchronized void addInstrument(Instrument instrument) {
        instruments.put(instrument.getSymbol(), instrument);
    }
}
