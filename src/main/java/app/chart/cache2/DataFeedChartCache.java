/*
 * Binds the chart cache to an NDChartDataFeedProtocol. Requests go out through the protocol with
 * this object as their callback, and each protocol callback is routed by request id to the
 * matching handler in AbstractChartCache. Unavailable-id callbacks become onError calls for the
 * listeners waiting on that id.
 */
package app.chart.cache2;

import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartMonitorFirstUpdateResponse;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;

import app.chart2.FeedSession;

/**
 * Acts as the callback for every request it sends, so replies to those requests arrive at this
 * instance.
 */
public class DataFeedChartCache extends AbstractChartCache implements NDChartSnapshotRequestCallback, NDChartMonitorRequestCallback {

    public final NDChartDataFeedProtocol protocol;

    public DataFeedChartCache(NDChartDataFeedProtocol protocol, FeedSession session, boolean monitoring) {
        super(session, monitoring);
        this.protocol = protocol;
    }

    @Override
    public int startMonitorChart(String symbol, String provider, int period, NDChartField field) {
        // The returned id is the one AbstractChartCache stores in monitorRegistry and later uses
        // to match updates.
        int requestId = protocol.startMonitorChart(symbol, provider, period, field, this);
        return requestId;
    }

    @Override
    public int startSnapshotChart(String symbol, String provider, int maximum, int period, int scale, int key, NDChartField field) {
        // The id is stored with its loader by sendSnapshotRequest so that snapshotChartResponse
        // can find it.
        int requestId = protocol.snapshotChart(symbol, provider, maximum, period, scale, key, field, this);
        return requestId;
    }

    @Override
    public void monitorChartFirstResponse(int requestId, NDChartMonitorFirstUpdateResponse response) {
        // First updates and later updates both reach listeners through onUpdate.
        this.onMonitorFirstUpdate(requestId, response);
    }

    @Override
    public void monitorChartResponse(int requestId, NDChartMonitorUpdateResponse response) {
        this.onMonitorUpdate(requestId, response);
    }

    @Override
    public void unavailableMonitorChartRequest(int requestId) {
        this.rejectMonitorRequests(requestId);
    }

    @Override
    public void stopMonitorChart(int requestId) {
        this.protocol.stopMonitorChart(requestId);
    }

    @Override
    public void unavailableSnapshotChartRequest(int requestId) {
        this.rejectSnapshotRequests(requestId);
    }

    @Override
    public void snapshotChartResponse(int requestId, NDChartSnapshotResponse response) {
        this.onSnapshotResponse(requestId, response);
    }

    /**
     * Returns the protocol's array as it is.
     */
    public long[] getTimescales() {
        long[] timescales = this.protocol.getAvailableTimescales();
        return timescales;
    }

}
