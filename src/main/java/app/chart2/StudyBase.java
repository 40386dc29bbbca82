/*
 * Subclasses decide how a parent study's inputs map onto another chart. buildInfo produces the new
 * settings and buildResult loads them through the shared market context, so buildResult depends on
 * buildInfo succeeding first.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rebuilds a running study on other data: the same code and parameters, each input series
 * re-pointed by selectOutput (or, when that finds none, by transformOutput), loaded again.
 */
public abstract class StudyBase {
    /** The points a re-built study is loaded over. */
    public static final int POINTS = 200;
    public final MarketMeta context;

    public StudyBase(MarketMeta context) {
        this.context = context;
    }

    public abstract Series transformOutput(Series output);

    public abstract Series selectOutput(String code, ChartData main, Series output);

    public StudySettings buildInfo(ChartData chart, Study<?> parent) throws MarketDataException {
        // A LinkedHashMap keeps the inputs in the parent's order, so the rebuilt settings list
        // them the same way.
        Map<String, Series> inputs = new LinkedHashMap<String, Series>();
        for (Map.Entry<String, Series> e : parent.getSettings().getInputs().entrySet()) {
            Series input = e.getValue();
            Series ref = null;
            // A null input stays in the map under its name, so every input name of the parent is
            // still present.
            if (input != null) {
                ref = selectOutput(input.getName(), chart, input);
                if (ref == null) {
                    ref = transformOutput(input);
                }
            }
            inputs.put(e.getKey(), ref);
        }
        // The parent's parameters are reused, so an RSI(14) rebuilt on another chart still gets
        // period 14.
        return StudiesRepository.getInstance().getStudySettings(parent.getStudyCode(), parent.getSettings().getParameters(), inputs);
    }

    public ChartLoader buildResult(ChartData chart, Study<?> parent, MarketSession request) throws MarketDataException {
        // Always loads POINTS (200) points, whatever the chart's length; a MarketDataException
        // from buildInfo passes through.
        return context.load(buildInfo(chart, parent), POINTS, request);
    }
}
