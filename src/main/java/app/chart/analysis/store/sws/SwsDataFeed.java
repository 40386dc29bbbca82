package app.chart.analysis.store.sws;

import chart.analysis.ui.sws.SwsClient;

/** The analyses feed built on an analysis client; the client reports to this feed's callback. */
public class SwsDataFeed {
    public final SwsClient client;
    public final SwsClient.Callback callback = new SwsClient.Callback() {
    };

    public SwsDataFeed(SwsClient client) {
        this.client = client;
    }

    public SwsClient.Callback getCallback() {
        return callback;
    }
}
