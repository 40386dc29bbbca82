/*
 * Indexes study output series by a combined study and output name so they can be found by name,
 * and keeps each registered framework ChartLoader so all can be closed together. register fills
 * the index from the study's declared outputs; putOutput adds single entries.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyOutputRegistry {

    public final Map<String, Series> outputsByKey = new HashMap<>();
    public final List<ChartLoader> studies = new ArrayList<>();

    // key format: "<study>|<output>"
    public static String buildKey(String studyName, String outputName) {
        return studyName + "|" + outputName;
    }

    public Series findOutput(String studyName, String outputName) {
        String key = buildKey(studyName, outputName);
        return outputsByKey.get(key);
    }

    /**
     * Closes in registration order; an exception from one close propagates and the rest are not
     * reached.
     */
    public void closeAll() throws MarketDataException {
        for (int i = 0; i < studies.size(); i++) {
            studies.get(i).close();
        }
    }

    /**
     * Keys use the study's code, so a later loader for the same code and output overwrites the
     * earlier entry; code X with output Y maps to "X|Y".
     */
    public void register(ChartLoader task) {
        studies.add(task);
        Study<?> study = task.getStudy();
        OutputProperty[] props = study.getProperties().getOutputSeriesProperties();
        for (int i = 0; i < props.length; i++) {
            String outputName = props[i].getKey();
            Series output = study.getOutputSeries(outputName);
            String key = buildKey(study.getProperties().getStudyCode(), outputName);
            outputsByKey.put(key, output);
        }
    }

    public void putOutput(String studyName, String outputName, Series series) {
        String key = buildKey(studyName, outputName);
        outputsByKey.put(key, series);
    }
}
