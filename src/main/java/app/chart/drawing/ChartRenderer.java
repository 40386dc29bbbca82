package app.chart.drawing;

/** Something on the chart the user can pick with a tap: a drawing or a series renderer. */
public interface ChartRenderer {
    boolean isSelected();

    void setSelected(boolean selected);

    boolean isVisible();

    void setVisible(boolean visible);
}
