package app.chart2.options;

/** What the study dialog offers for a study: several outputs to colour, a choice of source series. */
public class StudyOptions {
    public final boolean multiOutput;
    public final boolean sourceChange;

    public StudyOptions(boolean multiOutput, boolean sourceChange) {
        this.multiOutput = multiOutput;
        this.sourceChange = sourceChange;
    }

    public boolean isMultiOutput() {
        return multiOutput;
    }

    public boolean allowSourceChange() {
        return sourceChange;
    }
}
