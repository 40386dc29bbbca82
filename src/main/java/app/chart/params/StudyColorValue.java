package app.chart.params;

/** One colour of a study's series, with the tag (row label) it is shown under; the tag may be null. */
public class StudyColorValue {
    public final int value;
    public final String tag;

    public StudyColorValue(int value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    public int getValue() {
        return value;
    }

    public int getColor() {
        return value;
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return tag;
    }

    public String getName() {
        return tag;
    }
}
