package app.chart.ui;

import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.chart.series.ChartPlotBuilder;
import app.chart.xml.ChartIndicator;

/**
 * Asynchronous task for adding overlays.
 */
public abstract class AddOverlayInstrumentTask extends AbstractAsyncTask<Void, ChartPlotBuilder> {

    // Builder.
    public final ChartPlotBuilder instrument;

    public final ChartIndicator config;
    public final MarketSession market;
    public final int period;

    /**
     * Constructs a new instance.
     */
    public AddOverlayInstrumentTask(final ChartPlotBuilder instrument, final MarketSession market, final int period, final ChartIndicator config) {
        this.instrument = instrument;
        this.config = config;
        this.market = market;
        this.period = period;
    }

    @Override
    public final ChartPlotBuilder executeInBackground(CheckThread context) throws Exception {
        // The builder is filled in place and then returned, so the result is the same object the
        // task was constructed with.
        this.instrument.calculate(context, this.period, this.market, this.period, this.config);
        return this.instrument;
    }

    @Override
    public final void onPostExecute(Exception error, ChartPlotBuilder instrument) {
        // Invoking the abstract method.
        this.onOverlayAdded(error, this.instrument);
    }

    @Override
    public final String getExceptionMessageToLog() {
        return "Exception while adding an overlay instrument.";
    }

    /**
     * Invoked when the overlay has been added.
     *
     * @param error The exception occurred when adding the overlay (null if none).
     * @param instrument The added instrument.
     */
    public abstract void onOverlayAdded(Exception error, ChartPlotBuilder instrument);

}
