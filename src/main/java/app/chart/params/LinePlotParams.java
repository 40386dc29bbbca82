package app.chart.params;

import app.chart2.params.MarkerSource;

/**
 * The symbol a line draws at its points. It stands for the values of the line itself (getValues)
 * or makes the symbol of another colour for one line of a study (createValues).
 */
public abstract class LinePlotParams extends MarkerSource {
    public int colorIndex;

    public MarkerSource getValues() {
        return this;
    }

    public abstract MarkerSource createValues(int color, String label);

    public int getColorIndex() {
        return colorIndex;
    }
}
