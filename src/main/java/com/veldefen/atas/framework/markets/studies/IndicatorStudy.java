/*
 * Computes one indicator study: compute picks the maths by the study code, reads input series by
 * key as arrays, takes periods and other numbers from the settings by parameter name, and writes
 * each result array under an output key. The study's property has to declare the same input,
 * parameter and output names used here. A code that matches no branch writes no output.
 */
package com.veldefen.atas.framework.markets.studies;

import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.ma.MaType;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;

/** The indicator studies of the repository; the study code chooses the maths. */
public class IndicatorStudy extends Study<StudySettings> {
    public IndicatorStudy(StudyProperty properties, StudySettings settings) {
        super(properties, settings);
    }

    @Override
    protected void compute() {
        String code = getStudyCode();
        if (code.equals("SMA") || code.equals("EMA") || code.equals("WMA")) {
            // The output key is the code in lower case, so "SMA" writes "sma", and the same code
            // names the MaType constant that is applied.
            output(code.toLowerCase(), MaType.valueOf(code).apply(input("closes"), settings.getInt("period")));
        } else if (code.equals("RSI")) {
            output("rsi", Indicators.rsi(input("closes"), settings.getInt("period")));
        } else if (code.equals("MACD")) {
            double[] c = input("closes");
            double[] macd = Indicators.minus(Indicators.ema(c, settings.getInt("fast")), Indicators.ema(c, settings.getInt("slow")));
            // The signal line is an EMA of the MACD line. Where the slow EMA is not yet defined,
            // the MACD line is NaN, and ema skips those leading NaNs, so the signal's first value
            // comes signal - 1 bars after the first MACD value.
            double[] signal = Indicators.ema(macd, settings.getInt("signal"));
            output("macd", macd);
            output("signal", signal);
            output("histogram", Indicators.minus(macd, signal));
        } else if (code.equals("BB")) {
            double[] c = input("closes");
            int period = settings.getInt("period");
            double[] middle = ((MaType) settings.getParameter("maType")).apply(c, period);
            double[] dev = Indicators.stdDev(c, period);
            double k = settings.getDouble("deviations");
            // Upper and lower lie k deviations on either side of the middle: a middle of 100, a
            // deviation of 2 and k = 2 give 104 and 96.
            output("upper", Indicators.plusTimes(middle, dev, k));
            output("middle", middle);
            output("lower", Indicators.plusTimes(middle, dev, -k));
        } else if (code.equals(HeikinAshiProperty.STUDY_CODE)) {
            double[][] ha = Indicators.heikinAshi(input("opens"), input("highs"), input("lows"), input("closes"));
            output("opens", ha[0]);
            output("highs", ha[1]);
            output("lows", ha[2]);
            output("closes", ha[3]);
        } else if (code.equals(VolProperty.STUDY_CODE)) {
            output("volumes", input("volumes"));
        }
    }
}
