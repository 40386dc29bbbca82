/*
 * Acts as both the chart screen's presenter and the chart library's data feed. Settings calls go
 * through the settings loader and report back to the view, while the chart calls snapshotChart for
 * historical bars from the bar service and startMonitorChart for live updates over an MQTT
 * subscription. Each request gets an id from one shared counter and is tracked in
 * snapshotListeners or monitorRequests; loadApiConfig and view detach unsubscribe all monitors and
 * clear both maps. changeSymbol records the old symbol so that the chart's next requests for it
 * are refused, then reloads the API config, which handleApiConfigResult applies to the view.
 */
package com.belmenex.mtxcharts.view.chart;

import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.ChartSettings;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Bar;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.services.BarService;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;

import app.task.ResultException;
import app.task.TaskResult;
import app.logging.Logger;
import app.logging.LogLevel;
import app.auth.session.MarketDataRequester;
import app.auth.session.ChartSettingsLoader;
import app.chart.config2.ApiConfigLoader;
import app.chart.model.PriceBar;
import app.nav.BasePresenter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * MtxNDChartPresenter.
 * Mobil Grafik Sunucusundan grafik icin gereken veriyi, api konfigurasyonu ve grafik ayarlarini getirir,
 */

public class NDChartPresenter extends BasePresenter<ChartView> implements ChartPresenter, NDChartDataFeedProtocol {
    private final BarService barService;
    private final Logger logger;
    private final MtxMqttConnectionManager mqttConnectionManager;
    private final MarketDataRequester marketDataStore;
    private final ChartSettingsLoader chartSettingsService;
    private final ApiConfigLoader apiConfigProvider;
    /**
     * Derived from timescale by resolveCurrentPeriod and read by getStartDate and the bar request;
     * it stays null until a snapshot arrives with a matching timescale, and switching on a null
     * enum throws NullPointerException.
     */
    private BarPeriodType currentPeriod;

    /**
     * Symbol read by the settings methods; null until setSymbolCode or changeSymbol sets it.
     */
    private String symbolCode = null;
    /**
     * The symbol that was current before the last changeSymbol; snapshotChart clears it after
     * refusing one request for it, while startMonitorChart only reads it.
     */
    private String previousSymbol = null;

    /**
     * Bar length in seconds last requested by the chart; -1 means none since the last
     * loadApiConfig, and it matches no period.
     */
    private int timescale = -1;
    /**
     * Pre-incremented for every snapshot and monitor request, so the first id handed out is 101
     * and each later request gets the next number, keeping ids apart from the -1 and -2 refusal
     * results.
     */
    private int requestCounter = 100;
    /**
     * Keyed by request id; entries are removed only by clearRequests, so each listener stays
     * referenced until the next loadApiConfig or view detach.
     */
    private final Map<Integer, BarDataCallback> snapshotListeners = new HashMap<>();
    /**
     * Live subscriptions by request id; stopMonitorChart removes one, and clearRequests removes
     * them all after they have been unsubscribed.
     */
    private final Map<Integer, SubscriptionRequest> monitorRequests = new HashMap<>();

    public NDChartPresenter(BarService barService,
                            Logger logger,
                            MtxMqttConnectionManager mqttConnectionManager,
                            MarketDataRequester marketDataStore,
                            ChartSettingsLoader chartSettingsService,
                            ApiConfigLoader apiConfigProvider) {
        this.barService = barService;
        this.logger = logger;
        this.mqttConnectionManager = mqttConnectionManager;
        this.marketDataStore = marketDataStore;
        this.chartSettingsService = chartSettingsService;
        this.apiConfigProvider = apiConfigProvider;
    }

    /**
     * Callback for apiConfigProvider.load. If the view is gone, the result is dropped. On success
     * the value is cast to NDChartApiConfig and applied, with progress left visible until a
     * snapshot finishes loading. On failure, progress is hidden and the error is shown.
     */
    private void handleApiConfigResult(TaskResult result) {
        if (getView() == null){
            return;
        }
        if (result.isSuccess()) {
            getView().applyApiConfig((NDChartApiConfig) result.getValue());
            return;
        }
        getView().hideProgress();
        getView().showError(result.getError());
    }

    /**
     * Posted to the UI thread by snapshotChart so progress shows while bars load; it checks the
     * view again because the view may detach before the runnable runs.
     */
    private void refreshChartView() {
        if (getView() != null) {
            getView().showProgress();
        }
    }

    /**
     * Takes the first period whose length in seconds equals timescale; for example, 900 gives
     * FIFTEEN_MIN. If nothing matches, as with -1, currentPeriod keeps its earlier value.
     */
    private void resolveCurrentPeriod() {
        for (BarPeriodType periodType : BarPeriodType.values()) {
            if (periodToSeconds(periodType) == timescale) {
                currentPeriod = periodType;
                break;
            }
        }
    }

    /**
     * Only forgets the tracked requests; callers must unsubscribe the monitors first, as
     * loadApiConfig and onViewDetached2 do.
     */
    private void clearRequests() {
        snapshotListeners.clear();
        monitorRequests.clear();
    }

    /**
     * Returns the current time minus a look-back that grows with the bar period, so coarser bars
     * cover more history; for example, ONE_DAY goes back 730 days and YEARLY 12775. Calendar.add
     * with a negative day count rolls months and years back as needed, and a period not listed
     * here gives the current time.
     */
    private Date getStartDate() {
        Calendar calendar = Calendar.getInstance();
        switch(currentPeriod) {
            case ONE_MIN:
                calendar.add(Calendar.DAY_OF_MONTH, -3);
                break;
            case FIVE_MIN:
                calendar.add(Calendar.DAY_OF_MONTH, -5);
                break;
            case TEN_MIN:
                calendar.add(Calendar.DAY_OF_MONTH, -10);
                break;
            case FIFTEEN_MIN:
                calendar.add(Calendar.DAY_OF_MONTH, -15);
                break;
            case THIRTY_MIN:
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                break;
            case ONE_HOUR:
                calendar.add(Calendar.DAY_OF_MONTH, -360);
                break;
            case TWO_HOUR:
                calendar.add(Calendar.DAY_OF_MONTH, -720);
                break;
            case FOUR_HOUR:
                calendar.add(Calendar.DAY_OF_MONTH, -1200);
                break;
            case ONE_DAY:
                calendar.add(Calendar.DAY_OF_MONTH, -730);
                break;
            case WEEKLY:
            case MONTHLY:
                calendar.add(Calendar.DAY_OF_MONTH, -5110);
                break;
            case YEARLY:
                calendar.add(Calendar.DAY_OF_MONTH, -12775);
                break;
            default:
                break;
        }
        return calendar.getTime();
    }


    /**
     * Maps each period to its length in seconds, counting months as 30 days (2592000) and years as
     * 365 days (31536000). getAvailableTimescales offers these values to the chart, and
     * resolveCurrentPeriod matches the chart's timescale against them; an unlisted period falls
     * back to 60.
     */
    private int periodToSeconds(BarPeriodType period) {
        switch (period) {
            case ONE_MIN:
                return 60;
            case FIVE_MIN:
                return 300;
            case TEN_MIN:
                return 600;
            case FIFTEEN_MIN:
                return 900;
            case THIRTY_MIN:
                return 1800;
            case ONE_HOUR:
                return 3600;
            case TWO_HOUR:
                return 7200;
            case FOUR_HOUR:
                return 14400;
            case ONE_DAY:
                return 86400;
            case WEEKLY:
                return 604800;
            case MONTHLY:
                return 2592000;
            case YEARLY:
                return 31536000;
        }
        return 60;
    }

    /**
     * Calls the loader's loadChartSettings for the current symbol and treats a complete result as
     * a successful delete, while a partial result shows the returned settings together with the
     * error. It needs an attached view for the first step; both callbacks log, return early if the
     * view has detached, and hide the progress shown here.
     */
    @Override
    public void deleteChartSettings(){
        getView().showProgress();
        chartSettingsService.loadChartSettings(symbolCode, new ChartSettingsLoader.ChartResultListener() {
            @Override
            public void onPartialLoad(ChartSettings settings, ResultException exception) {
                logger.logWithThrowable(LogLevel.ERROR,
                        "ChartSettings",
                        exception.getMessage(),
                        exception);
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
                getView().showChartSettings(settings);
                getView().showError(exception);
            }

            @Override
            public void onSettingsLoaded(ChartSettings chartSettings) {
                logger.logMessage(LogLevel.ERROR,
                        "ChartSettings",
                        "delete success, symbolCode: " + symbolCode);
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
                getView().showChartSettings(chartSettings);
                getView().onDeleteSuccess();
            }
        });
    }

    @Override
    protected void onViewAttached2() {

    }

    /**
     * Unsubscribes every live monitor before forgetting all requests, so no MQTT updates keep
     * arriving for a detached chart; snapshot replies still in flight only touch the view after a
     * null check.
     */
    @Override
    protected void onViewDetached2() {
        if (!monitorRequests.isEmpty()) {
            for (Map.Entry<Integer, SubscriptionRequest> subscriptionRequestEntry : monitorRequests.entrySet()) {
                mqttConnectionManager.unsubscribe(subscriptionRequestEntry.getValue());
            }
        }
        clearRequests();
    }

    /**
     * The presenter implements the data-feed protocol itself, so the chart's requests come back to
     * snapshotChart, startMonitorChart and stopMonitorChart in this class.
     */
    public NDChartDataFeedProtocol getDataFeed() {
        return this;
    }

    /**
     * Serialises the current chart to XML and stores it for symbolCode through loadChartForSymbol.
     * If writing throws IOException or yields null, nothing is saved and neither progress nor an
     * error is shown. Needs an attached view.
     */
    @Override
    public void saveChartSettings(){
        String chartSettingsXML = null;
        try {
            chartSettingsXML = getView().writeChartAsXML();
        } catch (IOException e){
            //ignored
        }
        if (chartSettingsXML == null){
            return;
        }

        getView().showProgress();
        chartSettingsService.loadChartForSymbol(symbolCode, chartSettingsXML, new ChartSettingsLoader.ChartResultListener() {
            @Override
            public void onPartialLoad(ChartSettings settings, ResultException exception) {
                logger.logWithThrowable(LogLevel.ERROR,
                        "ChartSettings",
                        exception.getMessage(),
                        exception);
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
                getView().showChartSettings(settings);
                getView().showError(exception);
            }

            @Override
            public void onSettingsLoaded(ChartSettings settings) {
                logger.logMessage(LogLevel.ERROR,
                        "ChartSettings",
                        "save success");
                if (getView() == null){
                    return;
                }
                getView().hideProgress();
                getView().showChartSettings(settings);
                getView().onSaveSuccess();
            }
        });
    }

    @Override
    public void loadChartSettings(){
        // Loads stored settings or defaults and then picks which XML to apply: the entry for
        // symbolCode if it is non-empty, otherwise the global XML, otherwise a FOREX default. For
        // example, an empty per-symbol string falls through to the global one. On error the FOREX
        // default is applied so the chart still gets settings.
        chartSettingsService.loadChartSettingsOrDefault(new ChartSettingsLoader.ChartSettingsCallback() {
            @Override
            public void onError(ResultException error) {
                logger.logWithThrowable(LogLevel.ERROR,
                        "ChartSettings",
                        error.getMessage(),
                        error);
                if (getView() == null){
                    return;
                }
                getView().applyChartSettings(new NDChartSettings(NDChartInstrumentType.FOREX));
            }

            @Override
            public void onLoaded(ChartSettings chartSettings) {
                if (getView() == null){
                    return;
                }
                String chartSettingsXML = chartSettings.getSymbolChartSettingsMap().get(symbolCode);
                if (chartSettingsXML == null || chartSettingsXML.isEmpty()){
                    chartSettingsXML = chartSettings.getGlobalChartSettings();
                }
                NDChartSettings ndChartSettings = chartSettingsXML != null
                        && !chartSettingsXML.isEmpty()
                        ? new NDChartSettings(chartSettingsXML)
                        : new NDChartSettings(NDChartInstrumentType.FOREX);
                // The raw settings go to the view alongside the parsed settings applied to the
                // chart.
                getView().showChartSettings(chartSettings);
                getView().applyChartSettings(ndChartSettings);
            }
        });
    }

    /**
     * Same flow as saveChartSettings, but the XML goes to loadChartForCode without any symbol.
     */
    @Override
    public void saveGlobalChartSettings(){
        String chartSettingsXML = null;
        try {
            chartSettingsXML = getView().writeChartAsXML();
        } catch (IOException exception){
            //ignored
        }
        if (chartSettingsXML == null){
            return;
        }

        getView().showProgress();
        chartSettingsService.loadChartForCode(chartSettingsXML, new ChartSettingsLoader.ChartResultListener() {
            @Override
            public void onPartialLoad(ChartSettings settings, ResultException exception) {
                logger.logWithThrowable(LogLevel.ERROR,
                        "ChartSettings",
                        exception.getMessage(),
                        exception);
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
                getView().showChartSettings(settings);
                getView().showError(exception);
            }

            @Override
            public void onSettingsLoaded(ChartSettings settings) {
                logger.logMessage(LogLevel.ERROR,
                        "ChartSettings",
                        "save success");
                if (getView() == null){
                    return;
                }
                getView().hideProgress();
                getView().showChartSettings(settings);
                getView().onSaveSuccess();
            }
        });
    }

    /**
     * Only stores the code; nothing is reloaded here, and the settings methods read it later.
     */
    @Override
    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

    @Override
    public void loadApiConfig() {
        // Needs an attached view.
        getView().showProgress();
        // This resets the timescale and forgets tracked requests before the new config arrives.
        // Live monitors are unsubscribed before they are dropped.
        timescale = -1;
        for (SubscriptionRequest subscriptionRequest : monitorRequests.values()) {
            mqttConnectionManager.unsubscribe(subscriptionRequest);
        }
        clearRequests();
        // The result returns through handleApiConfigResult, which either applies it or hides
        // progress and shows the error.
        apiConfigProvider.load(this::handleApiConfigResult);
    }

    /**
     * Offers all twelve periods in seconds, shortest first, from 60 for a minute up to 31536000
     * for a year; resolveCurrentPeriod can map each of these back to its period.
     */
    @Override
    public long[] getAvailableTimescales() {
        return new long[]{periodToSeconds(BarPeriodType.ONE_MIN),
                periodToSeconds(BarPeriodType.FIVE_MIN),
                periodToSeconds(BarPeriodType.TEN_MIN),
                periodToSeconds(BarPeriodType.FIFTEEN_MIN),
                periodToSeconds(BarPeriodType.THIRTY_MIN),
                periodToSeconds(BarPeriodType.ONE_HOUR),
                periodToSeconds(BarPeriodType.TWO_HOUR),
                periodToSeconds(BarPeriodType.FOUR_HOUR),
                periodToSeconds(BarPeriodType.ONE_DAY),
                periodToSeconds(BarPeriodType.WEEKLY),
                periodToSeconds(BarPeriodType.MONTHLY),
                periodToSeconds(BarPeriodType.YEARLY)};
    }

    // Only one fixed instrument is offered to the chart
    @Override
    public int requestInstrumentList(NDChartAvailableInstrumentsCallback callback) throws JSONException {
        // The list is built and delivered synchronously through the callback with request id 1,
        // which is also the returned value; the shared request counter is not touched.
        List<NDChartInstrument> ndChartInstruments = new ArrayList<>();
        NDChartInstrument eurUsdInstrument = new NDChartInstrument("EURUSD",
                 "EURUSD",
                        "example.android.chart",
                        NDChartInstrumentType.FOREX,
                        NDChartField.LAST,
                        5,
                        5);
        ndChartInstruments.add(eurUsdInstrument);
        callback.availableInstrumentsResponse(1, ndChartInstruments);
        return 1;
    }

    /**
     * Answers a history request from the chart by asking the bar service for bars between
     * getStartDate() and the current time; the startDate and endDate arguments appear only in the
     * log. Returns the new request id, or -1 when the symbol being switched away from is
     * requested.
     */
    @Override
    public int snapshotChart(String symbolCode, String symbolExchange, int timescale, int interval, int startDate, int endDate, NDChartField priceBasis, NDChartSnapshotRequestCallback callback) {
        logger.logMessage(LogLevel.DEBUG,
                "snapshotChart",
                "start: " + startDate + " end: " + endDate + " timescale: " + timescale);

        // The symbol being switched away from is not requested again
        if (previousSymbol != null && previousSymbol.equals(symbolCode)) {
            // Cleared here so that only the first request for the old symbol is refused and later
            // ones are served.
            previousSymbol = null;
            return -1;
        }

        if (getView() != null) {
            getView().runOnUiThread2(this::refreshChartView);
        }

        // Snapshot and monitor requests share this counter, so their ids never collide with each
        // other.
        final int requestIdentifier = ++requestCounter;

        // Must run before getStartDate, which switches on currentPeriod; an unmatched timescale
        // keeps the previous period, and with no earlier match currentPeriod is still null.
        this.timescale = timescale;
        resolveCurrentPeriod();

        // The id was just drawn from the counter, so the map has no entry for it yet, and a new
        // listener is created and registered.
        BarDataCallback listener = snapshotListeners.get(requestIdentifier);
        if (listener == null) {
            listener = new BarDataCallback(this, requestIdentifier, callback);
            snapshotListeners.put(requestIdentifier, listener);
        }

        Date fromDate = getStartDate();
        Date toDate = Calendar.getInstance().getTime();

        // The reply arrives through the listener, which converts the bars and hands them to the
        // chart under this request id.
        barService.requestBarData(symbolCode,
                currentPeriod,
                fromDate,
                toDate,
                listener);

        return requestIdentifier;
    }

    /**
     * Starts live updates for a symbol over MQTT and returns -2 while previousSymbol equals the
     * requested symbol. Unlike snapshotChart, it does not clear previousSymbol, so such requests
     * are refused until snapshotChart clears it or changeSymbol replaces it. Otherwise it resets
     * the symbol's volume difference to 0, registers a GRAPH subscription under a new id, sends it
     * and returns that id.
     */
    @Override
    public int startMonitorChart(String symbolCode, String symbolExchange, int interval, NDChartField priceBasis, final NDChartMonitorRequestCallback callback) {
        if (previousSymbol != null && previousSymbol.equals(symbolCode)) {
            return -2;
        }

        final int requestIdentifier = ++requestCounter;
        SubscriptionRequest subscriptionRequest = monitorRequests.get(requestIdentifier);

        // The result of getSymbol is used without a null check, so the store must return a symbol
        // object for this code.
        marketDataStore.getSymbol(symbolCode).setVolumeDiff(0);

        if (subscriptionRequest == null) {
            MonitorUpdateListener listener = new MonitorUpdateListener(callback, marketDataStore, logger, requestIdentifier);
            subscriptionRequest = new SubscriptionRequest(RequestType.GRAPH, new String[]{symbolCode}, listener);
            monitorRequests.put(requestIdentifier, subscriptionRequest);
        }

        mqttConnectionManager.sendRequest(subscriptionRequest);
        return requestIdentifier;
    }

    /**
     * An unknown or already stopped id is ignored because remove returns null for it; a known id
     * is dropped from tracking and unsubscribed.
     */
    @Override
    public void stopMonitorChart(int subscriptionId) {
        SubscriptionRequest subscriptionRequest = monitorRequests.remove(subscriptionId);
        if (subscriptionRequest != null) {
            mqttConnectionManager.unsubscribe(subscriptionRequest);
        }
    }

    /**
     * Handles the reply to one snapshot request: converts the bars to PriceBar objects, passes
     * them to the chart under its request id, and then fits and scrolls the view and hides
     * progress on the UI thread; a failure only reaches the view.
     */
    private static class BarDataCallback implements ResponseListener<List<Bar>> {
        private final NDChartPresenter presenter;
        private final int requestId;
        private final NDChartSnapshotRequestCallback callback;

        BarDataCallback(NDChartPresenter presenter,
        int requestId,
        NDChartSnapshotRequestCallback callback) {
            this.presenter = presenter;
            this.requestId = requestId;
            this.callback = callback;
        }


        /**
         * Reused if this listener receives another reply, in which case the bars are swapped into
         * the existing response instead of a new one being created.
         */
        private SnapshotResponse chartView = null;

        /**
         * Runs on the UI thread from onFail; the view can detach in between, hence the check.
         */
        private void showError(Throwable throwable) {
            if (presenter.getView() != null) {
                presenter.getView().hideProgress();
                presenter.getView().showError(throwable);
            }
        }
        
        /**
         * Fits the price range first, then jumps to the newest bar, and only then hides progress.
         */
        private void onChartLoaded() {
            if (presenter.getView() != null) {
                presenter.getView().fitChartVertically();
                presenter.getView().goToLastBar();
                presenter.getView().hideProgress();
            }
        }

        @Override
        public void onSuccess(List<Bar> rawBars) {
            ArrayList<PriceBar> converted = new ArrayList<>();

            // Each bar's epoch-millisecond time becomes a Calendar, and prices and volume are
            // copied field by field; an empty list yields an empty response.
            for (Bar bar : rawBars) {
                PriceBar priceBar = new PriceBar();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(bar.getTimeMillis());
                priceBar.setDate(calendar);
                priceBar.setVolume(bar.getVolume());

                priceBar.setLow(bar.getLow());
                priceBar.setHigh(bar.getHigh());
                priceBar.setOpen(bar.getOpen());
                priceBar.setClose(bar.getClose());

                converted.add(priceBar);
            }

            if (chartView == null) {
                chartView = new SnapshotResponse(converted);
            } else {
                chartView.setBars(converted);
            }

            // Runs on whichever thread the bar service calls back on; only the view work that
            // follows is posted to the UI thread.
            callback.snapshotChartResponse(requestId, chartView);

            // UI thread'e dön, ChartView'daki metodlara gitsin
            if (presenter.getView() != null) {
                presenter.getView().runOnUiThread2(this::onChartLoaded);
            }
        }

        /**
         * On failure the chart callback is not called; only the view hides progress and shows the
         * error.
         */
        @Override
        public void onFail(String message, Throwable throwable) {
            if (presenter.getView() != null) {
                presenter.getView().runOnUiThread2(() -> showError(throwable));
            }
        }
    }

    /**
     * Turns each MQTT symbol update into one live bar for the chart: a single PriceBar is created
     * on the first update, then overwritten and sent again with every later update.
     */
    private static class MonitorUpdateListener extends MtxSymbolUpdateListener {
        private final NDChartMonitorRequestCallback callback;
        private final MarketDataRequester marketDataStore;
        private final Logger logger;
        private final int requestId;


        /**
         * Null until an update flagged as the first arrives; each later update mutates this same
         * object.
         */
        private PriceBar priceBar;

        MonitorUpdateListener(NDChartMonitorRequestCallback callback,
                              MarketDataRequester marketDataStore,
                              Logger logger,
                              int requestId) {
            this.callback = callback;
            this.marketDataStore = marketDataStore;
            this.logger = logger;
            this.requestId = requestId;
        }

        @Override
        public void onSymbolUpdate(String symbolCode, boolean firstUpdateForSymbol) {
            if (firstUpdateForSymbol) {
                priceBar = new PriceBar();
            }

            // An update that arrives before any first update is logged and dropped.
            if (priceBar == null) {
                logger.logMessage(LogLevel.ERROR,
                        "MtxNDChartPresenter",
                        "PriceBar null, subscription akisini kontrol et");
                return;
            }

            MAKSymbol symbol = marketDataStore.getSymbol(symbolCode);
            // Updates with a last price of exactly 0 are skipped, so the chart never receives a
            // zero close from this listener.
            if (symbol.getLast() == 0) {
                return;
            }

            priceBar.setClose(symbol.getLast());
            priceBar.setHigh(symbol.getHigh());
            priceBar.setLow(symbol.getLow());
            priceBar.setOpen(symbol.getOpen());
            // Volume comes from the symbol's volume difference, which startMonitorChart set to 0
            // when subscribing.
            priceBar.setVolume(symbol.getVolumeDiff());

            // A new formatter is created per update because SimpleDateFormat is not thread-safe;
            // an update date that does not fit year-month-day, 'T', hour:minute:second and two
            // fraction digits is logged and replaced by the current time.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", new Locale("tr", "TR"));

            try {
                Date date = df.parse(symbol.getUpdateDate());

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                priceBar.setDate(calendar);
            } catch (ParseException e) {
                logger.logWithThrowable(LogLevel.ERROR,
                        "MtxNDChartPresenter", e.getMessage(), e);
                priceBar.setDate(Calendar.getInstance());
            }

            // The response wraps the shared bar by reference, so it reports the bar's values at
            // the time the chart reads them, and a later update changes them.
            callback.monitorChartResponse(requestId, new MonitorUpdateResponse(priceBar));
        }

    }

    /**
     * Adapts the shared PriceBar to the chart's live-update interface, reading its fields on
     * demand.
     */
    private static class MonitorUpdateResponse implements NDChartMonitorUpdateResponse {

        private final PriceBar priceBar;

        MonitorUpdateResponse(PriceBar priceBar) {
            this.priceBar = priceBar;
        }

        @Override
        public double getClose() {
            return priceBar.getClose();
        }

        @Override
        public double getOpenInterest() {
            return priceBar.getOpen();
        }

        @Override
        public double getTimeStamp() {
            // Converts to seconds since the epoch as a double, for example 1500 ms becomes 1.5;
            // when the bar has no date, the current time is used.
            return (priceBar.getDate() != null ? priceBar.getDate().getTimeInMillis() : Calendar.getInstance().getTimeInMillis()) / 1000d;
        }

        @Override
        public double getVolume() {
            return priceBar.getVolume();
        }
    }

    /**
     * Exposes the converted bars as parallel arrays in list order, so index i of every array
     * describes the same bar.
     */
    private static class SnapshotResponse implements NDChartSnapshotResponse {

        private List<PriceBar> bars;

        SnapshotResponse(List<PriceBar> bars) {
            this.bars = bars;
        }

        /**
         * Replaces the list, so any arrays read afterwards describe the newest reply.
         */
        void setBars(ArrayList<PriceBar> bars) {
            this.bars = bars;
        }

        @Override
        public double[] getCloses() {
            double[] ret = new double[bars.size()];

            for (int i = 0; i < bars.size(); i++) {
                ret[i] = bars.get(i).getClose();
            }
            return ret;
        }

        @Override
        public double[] getHighs() {
            double[] ret = new double[bars.size()];

            for (int i = 0; i < bars.size(); i++) {
                ret[i] = bars.get(i).getHigh();
            }
            return ret;
        }

        @Override
        public double[] getLows() {
            double[] ret = new double[bars.size()];

            for (int i = 0; i < bars.size(); i++) {
                ret[i] = bars.get(i).getLow();
            }
            return ret;
        }

        @Override
        public double[] getOpens() {
            double[] ret = new double[bars.size()];

            for (int i = 0; i < bars.size(); i++) {
                ret[i] = bars.get(i).getOpen();
            }
            return ret;
        }

        /**
         * Divides epoch milliseconds by 1000d to get seconds with a fractional part; a bar without
         * a date would throw here, but onSuccess sets a date on every bar it builds.
         */
        @Override
        public double[] getTimeStamps() {
            double[] ret = new double[bars.size()];

            for (int i = 0; i < bars.size(); i++) {
                ret[i] = bars.get(i).getDate().getTimeInMillis() / 1000d;
            }
            return ret;
        }

        @Override
        public double[] getVolumes() {
            double[] ret = new double[bars.size()];
            for (int i = 0; i < bars.size(); i++) {
                ret[i] = bars.get(i).getVolume();
            }
            return ret;
        }

    }

    /**
     * The order matters: the old code is saved as previousSymbol before setSymbolCode overwrites
     * it, and the view is notified before loadApiConfig drops the live subscriptions and fetches
     * the config again. Needs an attached view.
     */
    @Override
    public void changeSymbol(String symbol) {
        this.previousSymbol = this.symbolCode;
        getView().onSymbolChanging();
        this.setSymbolCode(symbol);
        this.loadApiConfig();
    }

}
