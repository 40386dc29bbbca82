package app.chart.core.model.config;

import app.chart2.util.IdGenerator;
import app.core.data.DataSource;

/**
 * The chart session's configuration: the ids of the studies and series it builds, and how many
 * bars a chart keeps.
 */
public class ChartConfig implements DataSource {
    /** Bars a chart keeps; the series controller never loads more than this. */
    public static final int DEFAULT_POINT_COUNT = 1000;

    private final IdGenerator ids = new IdGenerator();

    @Override
    public int getIndex() {
        return ids.next();
    }

    public IdGenerator getIdGenerator() {
        return ids;
    }

    public int getPointCount() {
        return DEFAULT_POINT_COUNT;
    }
}
