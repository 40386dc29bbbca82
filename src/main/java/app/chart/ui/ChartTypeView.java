/*
 * Connects a chart-type button to a ChartTypeHandler. The view reads the current chart class from
 * the handler, forwards each selection with itself as the callback, and recolours its icon with
 * the handler's result.
 */
package app.chart.ui;

import android.content.Context;
import android.widget.ImageView;

import com.veldefen.common.NDChartType;

/**
 * Manages a chart type button.
 */
public class ChartTypeView extends ChartTypeButton implements ChartTypeHandler.ChartTypeCallback {
    public final ChartTypeHandler handler;

    /**
     * Constructs a new instance
     */
    public ChartTypeView(final Context context, final ImageView item, final NDChartType[] types, final ChartTypeHandler handler, final boolean enable) {
        super(context, item, types, enable);
        this.handler = handler;
    }

    @Override
    public Class<?> getChartClass() {
        return this.handler.getSelectedChartPlotClass();
    }

    // Forwards the selected chart type to the handler.
    @Override
    public void onChartTypeSelected(NDChartType type) {
        this.handler.onChangeInstrumentChartType(type, this);
    }

    @Override
    public void onResult(Exception error, Integer value) {
        // When an error is reported, the icon keeps its current colour.
        if (error == null) {
            this.setIconColor(value);
        }
    }

}
