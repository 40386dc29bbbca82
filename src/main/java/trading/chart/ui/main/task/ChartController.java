package trading.chart.ui.main.task;

import android.app.Activity;

import app.chart.series.ChartPanel;

import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartView;

/** The controller of a loaded chart view: works on the chart the view shows. */
public abstract class ChartController implements NDChartController {
    public final Activity activity;
    public final NDChartView view;

    public ChartController(Activity activity, NDChartView view) {
        this.activity = activity;
        this.view = view;
    }

    /** The chart the view shows. */
    public abstract ChartPanel getMainChart();

    /** Takes every drawing off the chart. */
    public void deleteAllChartItems() {
        ChartPanel chart = getMainChart();
        synchronized (chart.getLock()) {
            chart.getItemEditor().reset();
        }
        chart.refresh();
    }
}
