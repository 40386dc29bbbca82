package app.chart.ui.timescale;

/** One time scale (seconds) of the time-scale menu; chosen once, it stays in the short list. */
public class TimeScaleItem {
    public final int timeScale;
    public boolean selected;

    public TimeScaleItem(int timeScale) {
        this.timeScale = timeScale;
    }

    public int getTimeScale() {
        return timeScale;
    }

    public void select() {
        selected = true;
    }

    public boolean isSelected() {
        return selected;
    }
}
