package com.veldefen.common;

/** A block of history bars, column by column; time stamps in seconds. */
public interface NDChartSnapshotResponse {
    double[] getTimeStamps();
    double[] getOpens();
    double[] getHighs();
    double[] getLows();
    double[] getCloses();
    double[] getVolumes();
}
