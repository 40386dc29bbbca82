/*
 * Loads price bars for one symbol and a chosen period from a bar service, turns them into two
 * array strings of time labels and close prices, and hands them to the view for the chart. It also
 * keeps one live update subscription on the MQTT manager for the symbol and pushes each refreshed
 * symbol to the view's summary. setSymbol must run before anything that reads the symbol:
 * subscribing, loading bars and the summary setup. The period field, one minute by default, is
 * shared by the start date window, the request and the label format.
 */
package com.evrozo.mobileiq.view.symbolchart;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Bar;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.services.BarService;

import app.auth.session.ConfigManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.UserSettings;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import com.google.gson.JsonArray;

import java.util.Calendar;
import java.util.List;

public class SymbolChartPresenterImpl extends BasePresenter<SymbolChartView> implements SymbolChartPresenter {

    private MarketDataRequester symbolRepository;
    private BarService barService;
    private NumberFormatter numberFormatter;
    private LocaleFormatter dateFormatter;
    private SelectedLanguageProperty languageProperty;
    private MAKSymbol symbol;
    private MtxMqttConnectionManager mqttManager;
    private BarPeriodType period = BarPeriodType.ONE_MIN;
    /**
     * The live request currently sent, or null when there is none; subscribe and stopSubscription
     * both unsubscribe it before clearing it.
     */
    private SubscriptionRequest subscription;
    private ConfigManager container;
    private UserSettings sessionState;

    public SymbolChartPresenterImpl(BarService barService, ConfigManager container, MarketDataRequester symbolRepository, NumberFormatter numberFormatter, LocaleFormatter dateFormatter, SelectedLanguageProperty languageProperty, MtxMqttConnectionManager mqttManager, UserSettings sessionState) {
        this.barService = barService;
        this.container = container;
        this.symbolRepository = symbolRepository;
        this.numberFormatter = numberFormatter;
        this.dateFormatter = dateFormatter;
        this.languageProperty = languageProperty;
        this.mqttManager = mqttManager;
        this.sessionState = sessionState;
    }

    /**
     * Counts back from now by the current period: ONE_HOUR gives now minus 30 days and ONE_DAY
     * gives now minus 180 days. A period not listed in the switch leaves the start at the current
     * time.
     */
    private Calendar calculateStartDate() {

        Calendar startDate = Calendar.getInstance();

        switch (period) {
            case ONE_MIN:
                startDate.add(Calendar.DAY_OF_MONTH, -3);
                break;
            case FIVE_MIN:
                startDate.add(Calendar.DAY_OF_MONTH, -3);
                break;
            case ONE_HOUR:
                startDate.add(Calendar.DAY_OF_MONTH, -30);
                break;
            case ONE_DAY:
                startDate.add(Calendar.DAY_OF_MONTH, -180);
                break;
        }

        return startDate;
    }

    private MtxSymbolUpdateListener symbolUpdateListener = new MtxSymbolUpdateListener() {

        @Override
        public void onSymbolUpdate(String symbol, boolean initialData) {

            // Looks the symbol up again by the code it is given, marks whether this is the initial
            // data, and pushes it to the view when one is attached.
            MAKSymbol symbolImpl = symbolRepository.getSymbol(symbol);
            symbolImpl.setInitialData(initialData);

            if (getView() != null) {
                getView().showSymbolSummary(symbolImpl);
            }

        }

    };

    private void subscribe() {

        // Dropping the old request first keeps a single subscription when startSubscription runs
        // again, as it does on resume and on network restore.
        if (subscription != null) {
            mqttManager.unsubscribe(subscription);
            subscription = null;
        }

        subscription = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[] {symbol.getSymbolCode()}, symbolUpdateListener);

        mqttManager.sendRequest(subscription);

    }

    private void loadBars() {

        // With no view attached, nothing is requested and the loader is left alone.
        if (getView() != null) {

            getView().showLoader();

            Calendar dateEnd = Calendar.getInstance();
            Calendar dateStart = calculateStartDate();

            // The request window runs from calculateStartDate to now, and both times are read at
            // call time.
            barService.requestBarData(symbol.getSymbolCode(), period, dateStart.getTime(), dateEnd.getTime(), new ResponseListener<List<Bar>>() {

                @Override
                public void onSuccess(List<Bar> bars) {

                    // Builds two quoted, comma-separated array literals in bar order: two bars at
                    // 09:30 and 09:31, if their closes format as 1234.50 and 1235.00, give
                    // ['09:30', '09:31'] and ['1234.50', '1235.00']. An empty list yields [] for
                    // both, and that still goes to showChartData.
                    StringBuilder xValueListBuilder = new StringBuilder();
                    StringBuilder yValueListBuilder = new StringBuilder();

                    xValueListBuilder.append("[");
                    yValueListBuilder.append("[");

                    for (int i = 0; i < bars.size(); i++) {

                        Bar bar = bars.get(i);

                        xValueListBuilder.append("'");

                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(bar.getTimeMillis());

                        // period is read when the response arrives, not when the request was sent;
                        // intraday bars are labeled by time and daily bars by month and day.
                        switch (period) {
                            case ONE_MIN:
                            case FIVE_MIN:
                            case ONE_HOUR:
                                xValueListBuilder.append(dateFormatter.formatDate(cal.getTime(), "HH:mm"));
                                break;
                            case ONE_DAY:
                                xValueListBuilder.append(dateFormatter.formatDate(cal.getTime(), "MM/dd"));
                                break;
                        }

                        xValueListBuilder.append("'");

                        yValueListBuilder.append("'");
                        // Formatted without grouping and with a dot for the decimal separator, so a
                        // close shown as 1.234,50 or 1,234.50 is sent as 1234.50.
                        yValueListBuilder.append(numberFormatter.formatWithGrouping(bar.getClose(), symbol.getFraction(), false).replace(',', '.'));
                        yValueListBuilder.append("'");

                        // A separator follows every item but the last: with three bars, i = 0 and
                        // i = 1 add ", " and i = 2 does not.
                        if (i < (bars.size() - 1)) {
                            xValueListBuilder.append(", ");
                            yValueListBuilder.append(", ");
                        }

                    }

                    xValueListBuilder.append("]");
                    yValueListBuilder.append("]");

                    // The view is checked again because the response arrives some time after the
                    // request was sent.
                    if (getView() != null) {
                        getView().hideLoader();
                        getView().showChartData(xValueListBuilder.toString(), yValueListBuilder.toString());
                    }

                }

                @Override
                public void onFail(String s, Throwable e) {

                    if (getView() != null) {
                        getView().hideLoader();
                        getView().showError(e);
                        getView().showNoChartData();
                    }

                }

            });

        }

    }

    @Override
    protected void onViewAttached2() {

        // Takes the summary columns from the app config under OTHER, then OTHER again, and passes
        // the symbol's decimal count as the summary's precision.
        JsonArray columns = container.getAppConfig().getK013().get("OTHER").getAsJsonObject().get("OTHER").getAsJsonArray();
        getView().initSummary(columns, numberFormatter, languageProperty.getValue().getValue(), symbol.getFraction());

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void onChartRetry() {

        // A graph tool setting of 0 opens the alternate chart screen; any other value opens the
        // detail screen.
        if (sessionState.getGraphTool() == 0) {
            getView().openAlternateFragment();
        } else {
            getView().openDetailFragment();
        }

    }

    @Override
    public void stopSubscription() {

        // Null-checked, so calling it twice, or before any subscribe, does nothing.
        if (subscription != null) {
            mqttManager.unsubscribe(subscription);
            subscription = null;
        }

    }

    @Override
    public void setSymbol(String symbol) {
        // Stores the repository's symbol object for the code; the subscription, the bar request
        // and the summary precision all read it.
        this.symbol = symbolRepository.getSymbol(symbol);
    }

    @Override
    public void startSubscription() {
        subscribe();
    }

    @Override
    public void setPeriod(BarPeriodType period) {
        // The field is set before loadBars, because both the start date and the request read it.
        this.period = period;
        loadBars();
    }

}
