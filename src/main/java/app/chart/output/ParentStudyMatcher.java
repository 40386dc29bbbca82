/*
 * Output target that accepts an element name when it matches either its own name or the study code
 * of its parent study, and reports that parent study as its market.
 */
package app.chart.output;

import app.common.NameMatcher;
import com.veldefen.atas.framework.markets.properties.StudyProperty;

public class ParentStudyMatcher extends SeriesOutput {

    public final StudyProperty parentStudy;
    
    public ParentStudyMatcher(StudyProperty parentStudy, String seriesType) {
        super(seriesType);
        this.parentStudy = parentStudy;
    }

    @Override
    public StudyProperty getMarket() {
        return this.parentStudy;
    }

    @Override
    public boolean matches(String elementName) {
        // Either match is enough. The own name is tried first, and the parent's study code is
        // consulted only when that fails; with a null parent a failed name match is final.
        if (!NameMatcher.matches(this.name, elementName)) {
            if (this.parentStudy == null || !NameMatcher.matches(this.parentStudy.getStudyCode(), elementName)) {
                return false;
            }
        }
        return true;
    }
}
