/*
 * A study whose outputs pass through two StudyDataSource objects instead of coming from a chart:
 * outputTransform reshapes each output series and inputTransform looks a series up by the output's
 * property. loadData hands StudyBase.buildResult a null chart, as this study holds none.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.series.Series;

public class CompositeStudy extends StudyBase {

    public final StudyDataSource inputTransform;
    public final StudyDataSource outputTransform;

    public CompositeStudy(MarketMeta mark, StudyDataSource source, StudyDataSource ref) {
        super(mark);
        inputTransform = source;
        outputTransform = ref;
    }

    @Override
    public Series transformOutput(Series output) {
        return outputTransform.transform(output);
    }

    /**
     * Ignores code and main; only the output's property decides the result.
     */
    @Override
    public Series selectOutput(String code, ChartData main, Series output) {
        OutputProperty pt = output.getProperty();
        return inputTransform.resolve(pt);
    }

    public ChartLoader loadData(Study<?> parent, MarketSession request) throws MarketDataException {
        return buildResult(null, parent, request);
    }
}
