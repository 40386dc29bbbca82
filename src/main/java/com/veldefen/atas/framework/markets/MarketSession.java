package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.data.DataSet;

/** One session on a market feed: the instruments opened in it (data set) and its series ids. */
public class MarketSession {
    public final DataSet dataSet = new DataSet();
    public int seriesId;

    public DataSet getDataSet() {
        return dataSet;
    }

    /** A new id for each chart series opened in this session. */
    public synchronized int getSeriesId() {
        return ++seriesId;
    }
}
