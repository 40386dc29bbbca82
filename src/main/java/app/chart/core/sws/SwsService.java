package app.chart.core.sws;

/** The live feed's analysis service, handed to the analysis client (twin of app.feed.quote.QuoteFeed). */
public interface SwsService {
}
