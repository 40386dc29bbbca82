package app.chart.xml;

/**
 * Holder for the text of a chart label.
 */
public class ChartLabel {

    /**
     * The only stored state; the time and flag setters discard their arguments.
     */
    public String text;

    public void setTimeMillis(long time) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setFlags(short flags) {
    }

}
