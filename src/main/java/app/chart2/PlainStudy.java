/*
 * A study bound to one ChartData, which it passes to StudyBase both for loading and for describing
 * its settings; its outputs are used unchanged.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;

public class PlainStudy extends StudyBase {

    public final ChartData chart;

    public PlainStudy(MarketMeta mark, ChartData owner) {
        super(mark);
        chart = owner;
    }

    @Override
    public Series transformOutput(Series output) {
        return output;
    }

    /**
     * Looks the series up by code on main only when output's study has no parent study; for a
     * nested study it returns null.
     */
    @Override
    public Series selectOutput(String code, ChartData main, Series output) {
        Series ref = null;
        // only top-level studies read their output from the main chart
        if (output.getStudy().getSettings().getParentStudy() == null) {
            ref = main.getOutputSeries(code);
        }
        return ref;
    }

    /**
     * Unlike CompositeStudy, passes the held chart to buildResult.
     */
    public ChartLoader loadData(Study<?> parent, MarketSession request) throws MarketDataException {
        return buildResult(chart, parent, request);
    }

    public StudySettings describe(Study<?> parent) throws MarketDataException {
        return buildInfo(chart, parent);
    }
}
