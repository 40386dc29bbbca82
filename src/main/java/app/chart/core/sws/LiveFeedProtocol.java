package app.chart.core.sws;

import com.veldefen.common.NDChartDataFeedProtocol;

/**
 * A data feed with a live connection of its own (the partner-analysis SWS feed): the API connects
 * it when the app comes to the foreground and logs it off in the background. No feed of this app
 * is one (NDChartPresenter is a plain NDChartDataFeedProtocol), so the analyses stay off.
 */
public interface LiveFeedProtocol extends NDChartDataFeedProtocol {
    SwsService getSwsService();

    void connect();

    void logoff();
}
