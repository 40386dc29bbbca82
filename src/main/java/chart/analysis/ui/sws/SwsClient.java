package chart.analysis.ui.sws;

import app.chart.core.sws.SwsService;

/** The analysis client on a live feed's service; its answers go to the callback of the data feed built on it. */
public class SwsClient {
    public final SwsService service;
    public Callback callback;

    /** Receives what the client gets from the service. */
    public interface Callback {
    }

    public SwsClient(SwsService service) {
        this.service = service;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
