/*
 * Pairs a study property with one of its output properties and caches a display name for that
 * output.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Locale;

public class StudyInfo {

    public final StudyProperty definition;
    public final OutputProperty descriptor;
    /**
     * Set once in the constructor from the descriptor's label in the default locale; a later
     * locale change is not reflected unless setDisplayName replaces it.
     */
    public String displayName;

    public StudyInfo(StudyProperty def, OutputProperty descriptor) {
        definition = def;
        this.descriptor = descriptor;
        displayName = computeDisplayName();
    }

    /**
     * Takes the descriptor from the series' property.
     */
    public StudyInfo(StudyProperty studyProperty, Series series) {
        definition = studyProperty;
        descriptor = series.getProperty();
        displayName = computeDisplayName();
    }

    public StudyProperty getDefinition() {
        return definition;
    }

    public OutputProperty getDescriptor() {
        return descriptor;
    }

    /**
     * Final because both constructors call it during construction; it reads descriptor, so
     * descriptor must be assigned first.
     */
    public final String computeDisplayName() {
        return descriptor.getLabel(Locale.getDefault());
    }

    public void setDisplayName(String s) {
        displayName = s;
    }

    public String getShortName() {
        return descriptor.getKey();
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLocalizedLabel() {
        return definition.getLabel(Locale.getDefault());
    }
}
