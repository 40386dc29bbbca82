/*
 * Receives the ChangeEvent that ZoomHandler.notifyChanged hands to each registered listener.
 */
package app.chart.interaction;

public interface ChangeListener {

    public void onChange(ChangeEvent e);
}
