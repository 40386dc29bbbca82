package app.chart.interaction;

/**
 * Stateless event sent to change listeners after the chart has been zoomed.
 *
 */
public class ChangeEvent {

    /**
     * The arguments are not stored, so the event carries no zoom details.
     */
    public ChangeEvent(boolean reversed, float scale) {

    }
}
