package com.veldefen.common;

/** The time frame (minutes) analyses were received for. */
public class NDChartAnalysisTimeFrame {
    public final int minutes;

    public NDChartAnalysisTimeFrame(int minutes) {
        this.minutes = minutes;
    }

    public static NDChartAnalysisTimeFrame valueOf(int minutes) {
        return new NDChartAnalysisTimeFrame(minutes);
    }

    public int getMinutes() {
        return minutes;
    }
}
