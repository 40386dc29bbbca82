package app.chart2;

import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.SeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.core.chart.ChartOutputSeriesType;

import java.util.ArrayList;
import java.util.List;

/**
 * The series a chart offers as study inputs (its bars, or the outputs of a study drawn as the chart),
 * found by series name.
 */
public abstract class StudyDataSource {
    public final List<Series> series = new ArrayList<Series>();

    public abstract ChartOutputSeriesType getOutputType();

    public void addSeries(Series s) {
        series.add(s);
    }

    /** The series named as the property, or null. */
    public Series getSeries(SeriesProperty property) {
        for (Series s : series) {
            if (s != null && s.getName().equals(property.getKey())) {
                return s;
            }
        }
        return null;
    }

    public Series getInputSeries(SeriesProperty property) {
        return getSeries(property);
    }

    public Series resolve(OutputProperty property) {
        return getSeries(property);
    }

    /** This source's series of the same name as the given one. */
    public Series transform(Series output) {
        for (Series s : series) {
            if (s != null && s.getName().equals(output.getName())) {
                return s;
            }
        }
        return null;
    }

    /** One entry per series, labelled by its study. */
    public List<StudyInfo> getStudyInfos() {
        List<StudyInfo> infos = new ArrayList<StudyInfo>();
        for (Series s : series) {
            if (s != null && s.getStudy() != null) {
                infos.add(new StudyInfo(s.getStudy().getProperties(), s));
            }
        }
        return infos;
    }

    /** A source series fits an input of the same name. */
    public boolean isCompatible(SeriesProperty input, SeriesProperty source) {
        return input.getKey().equals(source.getKey());
    }
}
