/*
 * Adds a live-feed client and an analyses store on top of ChartService, but only when the protocol
 * supplies a service.
 */
package app.chart.feed;

import android.content.Context;

import com.veldefen.common.NDChartDataFeedProtocol;

import app.cache.ResultStore;
import app.chart.analysis.store.sws.SwsDataFeed;
import com.veldefen.common.NDChartApiConfig;
import app.chart.core.sws.LiveFeedProtocol;
import app.chart.core.sws.SwsService;
import chart.analysis.ui.sws.SwsClient;

import java.util.concurrent.Executor;

public class SwsChartService extends ChartService
{
    public SwsService swsService;

    // The data feed component.
    public SwsDataFeed swsDataFeed;

    public ResultStore analysesStore;

    public SwsChartService(Context context, Executor executor, NDChartDataFeedProtocol protocol, NDChartApiConfig chartDataFeedConfig)
    {
        super(executor, protocol);

        // Any other protocol type leaves swsService null.
        if (protocol instanceof LiveFeedProtocol)
        {
            swsService = ((LiveFeedProtocol) protocol).getSwsService();
        }

        // With no service, swsDataFeed and analysesStore also stay null, and their getters return
        // null.
        if (null != swsService)
        {
            SwsClient ui = new SwsClient(swsService);

            swsDataFeed = new SwsDataFeed(ui);
            // The client and the data feed refer to each other: the feed is built around the
            // client, and the client then calls back through the feed's callback.
            ui.setCallback(swsDataFeed.getCallback());

            analysesStore = new ResultStore();
            analysesStore.storeData(chartDataFeedConfig.getStorage(), "veldefen_analyses", true);
        }
    }

    public SwsService getSwsService2()
    {
        return swsService;
    }

    public ResultStore getAnalysesStore()
    {
        return analysesStore;
    }

    public SwsDataFeed getSwsDataFeed()
    {
        return swsDataFeed;
    }
}
