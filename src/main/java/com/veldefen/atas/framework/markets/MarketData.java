/*
 * Wraps one instrument of a service and builds chart interests on it. requestChart fetches the
 * instrument's chart data for the time scale and wraps the caller's listener in a relay. The relay
 * forwards each event only when the listener implements the matching sub-interface. Rebuild,
 * update and increase events also send a chart event through the service's manager.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/** An opened instrument of a service; charts of it are requested by time scale and points. */
public class MarketData {
    public final MarketDataService service;
    public final Instrument instrument;

    public MarketData(MarketDataService service, Instrument instrument) {
        this.service = service;
        this.instrument = instrument;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    /**
     * An interest in the instrument's chart of this time scale (minutes) over the given points, not
     * yet registered. The listener hears the chart data's events, and the manager sends a chart
     * event for each rebuild and update.
     */
    public ChartInterest requestChart(int timeScale, int points, final ChartDataListener listener) throws MarketDataException {
        // The chart data is fetched once here and captured by the relay, so every chart event this
        // interest sends names the same chart data.
        final ChartData data = instrument.getChartData(timeScale);
        // A null listener is accepted: instanceof is false for null, so nothing is forwarded, but
        // rebuild, update and increase still send chart events.
        ChartDataListener.FullChartListener relay = new ChartDataListener.FullChartListener() {
            @Override
            public void onChartDataRebuild(ChartInterest interest) {
                if (listener instanceof ChartDataListener.FullChartListener) {
                    ((ChartDataListener.FullChartListener) listener).onChartDataRebuild(interest);
                }
                // The chart event is sent after the listener has run, so chart-event handlers see
                // whatever the listener did first.
                service.manager.fireChartChanged(data);
            }

            @Override
            public void onChartDataNotAvailable(ChartInterest interest) {
                // Unavailable data is only forwarded to the listener and sends no chart event;
                // before-increase is handled the same way.
                if (listener instanceof ChartDataListener.FullChartListener) {
                    ((ChartDataListener.FullChartListener) listener).onChartDataNotAvailable(interest);
                }
            }

            @Override
            public void afterChartDataUpdated(ChartInterest interest) {
                if (listener instanceof ChartDataListener.AfterUpdateListener) {
                    ((ChartDataListener.AfterUpdateListener) listener).afterChartDataUpdated(interest);
                }
                service.manager.fireChartChanged(data);
            }

            @Override
            public void afterChartDataIncreased(ChartInterest interest) {
                if (listener instanceof ChartDataListener.AfterIncreaseListener) {
                    ((ChartDataListener.AfterIncreaseListener) listener).afterChartDataIncreased(interest);
                }
                service.manager.fireChartChanged(data);
            }

            @Override
            public void beforeChartDataIncreased(ChartInterest interest) {
                if (listener instanceof ChartDataListener.BeforeIncreaseListener) {
                    ((ChartDataListener.BeforeIncreaseListener) listener).beforeChartDataIncreased(interest);
                }
            }
        };
        return new ChartInterest(data, points, relay, true);
    }

    public void close() throws MarketDataException {
    }
}
