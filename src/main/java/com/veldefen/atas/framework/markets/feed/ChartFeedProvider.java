package com.veldefen.atas.framework.markets.feed;

/** Hands out the feed of an instrument key and takes it back when nothing uses it. */
public interface ChartFeedProvider {
    MarketFeed getFeed(String symbol);

    void releaseFeed(String symbol, MarketFeed feed);
}
