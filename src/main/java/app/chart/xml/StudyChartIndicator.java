/*
 * Extends ChartIndicator with a study property: the constructor passes the usual indicator fields
 * up and keeps the property, and resolveSettings turns that property into study settings for the
 * given market through ApplicationChartDatabase.
 */
package app.chart.xml;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.common.NDChartField;

/** A chart drawn from a study's outputs (Heikin-Ashi), with that study's property. */
public class StudyChartIndicator extends ChartIndicator {
    public final StudyProperty studyProperty;

    public StudyChartIndicator(Integer id, String studyCode, StudyProperty studyProperty, String instrument, boolean overlay, NDChartField field, String name) {
        super(id, studyCode, instrument, overlay, field, name);
        this.studyProperty = studyProperty;
    }

    public StudyProperty getStudyProperty() {
        return studyProperty;
    }

    @Override
    public StudySettings resolveSettings(ChartData market) throws MarketDataException {
        // Settings are built again on each call, with nothing cached here; a MarketDataException
        // from the build passes to the caller.
        return ApplicationChartDatabase.buildNewStudySettings(studyProperty, market);
    }
}
