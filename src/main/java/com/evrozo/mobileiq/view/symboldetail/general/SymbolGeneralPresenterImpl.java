/*
 * Presents one symbol's general page. setSymbol resolves the symbol from the market data
 * repository, and every later step dereferences it, so setSymbol must run first. On attach it
 * builds the balance and summary adapters from app config. It keeps one MQTT update subscription,
 * whose listener pushes the refreshed symbol to the view as summary data and, for shares, as
 * balance data. loadBarData fetches history for the current period and hands the chart two
 * JavaScript-style array strings.
 */
package com.evrozo.mobileiq.view.symboldetail.general;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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

import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.auth.session.ConfigManager;
import app.auth.session.MarketDataRequester;

import java.util.Calendar;
import java.util.List;

public class SymbolGeneralPresenterImpl extends BasePresenter<SymbolGeneralView> implements SymbolGeneralPresenter {


    private BarService barService;
    private ConfigManager dataManager;
    private MarketDataRequester symbolRepository;
    private MAKSymbol symbol;
    private NumberFormatter numberFormatter;
    /**
     * Changed only by setPeriod; it sets both the request window and the chart label format.
     */
    private BarPeriodType period = BarPeriodType.ONE_MIN;
    private LocaleFormatter dateFormatter;
    private SelectedLanguageProperty languageProperty;
    private MtxMqttConnectionManager mqttManager;
    /**
     * The live update request; null while unsubscribed, which lets unsubscribe and re-subscribe
     * skip a stale one.
     */
    private SubscriptionRequest subscription;

    private MtxSymbolUpdateListener symbolUpdateListener = new MtxSymbolUpdateListener() {
        @Override
        public void onSymbolUpdate(String s, boolean initialData) {
            // Updates can arrive after detach, so the view is checked before anything is fetched.
            if (getView() == null) {
                return;
            }

            // The listener gets only a symbol code and fetches the current object from the
            // repository.
            MAKSymbol symbol = symbolRepository.getSymbol(s);
            symbol.setInitialData(initialData);

            // The share check uses the presenter's own symbol, not the updated object.
            if (SymbolGeneralPresenterImpl.this.symbol.isShare()) {
                getView().showBalance(symbol);
            }
            getView().showSummary(symbol);
        }
    };

    public SymbolGeneralPresenterImpl(BarService barService,
                                      ConfigManager dataManager,
                                      MarketDataRequester symbolRepository,
                                      NumberFormatter numberFormatter,
                                      LocaleFormatter dateFormatter,
                                      SelectedLanguageProperty languageProperty,
                                      MtxMqttConnectionManager mqttManager) {
        this.barService = barService;
        this.dataManager = dataManager;
        this.symbolRepository = symbolRepository;
        this.numberFormatter = numberFormatter;
        this.dateFormatter = dateFormatter;
        this.languageProperty = languageProperty;
        this.mqttManager = mqttManager;
    }

    @Override
    protected void onViewAttached2() {
        // Balance rows come from config K015 under BISTPP and S, summary rows from K013 under
        // OTHER and OTHER; both use the selected language code and the symbol's fraction as
        // default precision.
        JsonArray items = dataManager.getAppConfig().getK015().get("BISTPP").getAsJsonObject().get("S").getAsJsonArray();
        getView().setupBalanceAdapter(items, numberFormatter, languageProperty.getValue().getValue(), symbol.getFraction());

        items = dataManager.getAppConfig().getK013().get("OTHER").getAsJsonObject().get("OTHER").getAsJsonArray();
        getView().setupSummaryAdapter(items, numberFormatter, languageProperty.getValue().getValue(), symbol.getFraction());
    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void unsubscribe() {
        // Clearing the field makes a second call, such as onPause after a detach, do nothing.
        if(subscription != null) {
            mqttManager.unsubscribe(subscription);
            subscription = null;
        }
    }

    @Override
    public void loadBarData() {
        if(getView() != null) {
            getView().showLoader();
            Calendar calendar = Calendar.getInstance();
            // The window runs from the period's start offset up to now.
            Calendar startCalendar = createStartCalendar();

            barService.requestBarData(symbol.getSymbolCode(),
                    period, startCalendar.getTime(), calendar.getTime(), new ResponseListener<List<Bar>>() {
                        @Override
                        public void onSuccess(List<Bar> data) {
                            // A null result only hides the loader; the chart stays hidden, because
                            // the period handlers hid it before the request.
                            if (data == null) {
                                if (getView() != null) {
                                    getView().hideLoader();
                                }
                                return;
                            }
                            // Two bars closing at 12.5 and 12.6 on a minute period give labels
                            // like ['09:30', '09:31'] and values ['12.5', '12.6']; the close
                            // values are quoted too, and an empty list gives [] and [] and still
                            // reaches showChart.
                            StringBuilder labels = new StringBuilder();
                            StringBuilder closeValue = new StringBuilder();

                            labels.append("[");
                            closeValue.append("[");
                            for (int i = 0; i < data.size(); i++) {
                                Bar bar = data.get(i);
                                labels.append("'");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(bar.getTimeMillis());
                                // Label format follows the period at the time the response is
                                // handled: hour and minute for intraday periods, month and day for
                                // daily bars.
                                switch (period) {
                                    case ONE_MIN:
                                    case FIVE_MIN:
                                    case ONE_HOUR:
                                        labels.append(dateFormatter.formatDate(calendar.getTime(), "HH:mm"));
                                        break;
                                    case ONE_DAY:
                                        labels.append(dateFormatter.formatDate(calendar.getTime(), "MM/dd"));
                                        break;
                                }
                                labels.append("'");
                                closeValue.append("'");
                                closeValue.append(bar.getClose());
                                closeValue.append("'");

                                if (i < data.size() - 1) {
                                    labels.append(", ");
                                    closeValue.append(", ");
                                }
                            }
                            labels.append("]");
                            closeValue.append("]");

                            if (getView() != null) {
                                getView().hideLoader();
                                getView().showChart(labels.toString(), closeValue.toString());
                            }
                        }

                        @Override
                        public void onFail(String s, Throwable throwable) {
                            // A failed request hides the loader, logs through showError, and shows
                            // the no-data text instead of a chart.
                            if (getView() != null) {
                                getView().hideLoader();
                                getView().showError(throwable);
                                getView().showNoChartData();
                            }
                        }
                    });
        }
    }

    private Calendar createStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        // The start offset is 3 days for one- and five-minute bars, 30 days for hourly bars and
        // 180 days for daily bars.
        switch (period) {
            case ONE_MIN:
            case FIVE_MIN:
                calendar.add(Calendar.DAY_OF_MONTH, -3);
                break;
            case ONE_HOUR:
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                break;
            case ONE_DAY:
                calendar.add(Calendar.DAY_OF_MONTH, -180);
                break;
        }

        return calendar;
    }

    @Override
    public void setSymbol(String symbol) {
        this.symbol = symbolRepository.getSymbol(symbol);
    }

    @Override
    public void startSubscription() {
        subscribeSymbolUpdates();
    }

    private void subscribeSymbolUpdates() {
        // Dropping the old request first keeps a single subscription when onResume and
        // onNetworkRestored both subscribe.
        if(subscription != null) {
            mqttManager.unsubscribe(subscription);
            subscription = null;
        }
        // For a symbol that is not a share the balance section is hidden, and the listener never
        // fills it.
        if(!symbol.isShare()) {
            getView().hideBalanceSection();
        }
        // Subscribes to updates for this single symbol code, routed to symbolUpdateListener.
        subscription = new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[]{symbol.getSymbolCode()}, symbolUpdateListener);
        mqttManager.sendRequest(subscription);
    }

    @Override
    public JsonObject getSymbolData() {
        if (dataManager.getAppConfig() != null) {
            return dataManager.getAppConfig().getK009();
        }

        return null;
    }

    @Override
    public void setPeriod(BarPeriodType period) {
        // Changing the period always triggers a fresh bar request with the new window.
        this.period = period;
        loadBarData();
    }

}
