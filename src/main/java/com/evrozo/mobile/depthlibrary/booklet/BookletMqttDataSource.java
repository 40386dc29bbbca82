/*
 * Subscribes to BOOKLET data for one symbol through an MQTT connection manager and passes each
 * TopOfTheBookMessage to the attached BookletView on the main thread. subscribe checks the symbol,
 * its market and the user's license before it builds a SubscriptionRequest. pause unsubscribes
 * that same request and resume sends it again. The subscribed and paused flags decide whether a
 * request goes out, so a subscribe made while paused is kept and sent on the next resume.
 */
package com.evrozo.mobile.depthlibrary.booklet;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.MessageLite;
import com.evrozo.radix.messages.TopOfTheBook;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.listener.MtxStreamListener;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;
import app.nav.BasePresenter;

public class BookletMqttDataSource<VC extends BookletView> extends BasePresenter<VC>
        implements BookletDataSource<VC>, MtxStreamListener {

    private MarketDataRequester symbolRepository;
    private LoginManager userSession;
    private MtxMqttConnectionManager connectionManager;
    private boolean subscribed = false;
    private boolean paused = false;
    /**
     * Bound to the main looper, so posted deliveries run on the UI thread whichever thread calls
     * onMessageArrived.
     */
    private Handler handler;
    private String symbol;
    private SubscriptionRequest subscription;

    public BookletMqttDataSource(MtxMqttConnectionManager connectionManager, LoginManager userSession,
                                 MarketDataRequester symbolRepository) {
        this.connectionManager = connectionManager;
        this.userSession = userSession;
        this.symbolRepository = symbolRepository;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void onMessageArrived(String topic, boolean retained, MessageLite message) {
        // A message is dropped when no view is attached or when it is of another type.
        if (getView() != null && message instanceof TopOfTheBook.TopOfTheBookMessage) {
            final TopOfTheBook.TopOfTheBookMessage booklet = (TopOfTheBook.TopOfTheBookMessage)message;
            handler.post(() -> deliverOrders(booklet));
        }
    }

    /**
     * Asks become sellOrders and bids become buyOrders, matching the parameter order of
     * onOrdersReceived.
     */
    private void deliverOrders(TopOfTheBook.TopOfTheBookMessage message) {
        ((BookletView)getView()).onOrdersReceived(message.getAsksList(), message.getBidsList());
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public void subscribe(String symbolCode) {
        MAKSymbol symbol = symbolRepository.getSymbol(symbolCode);
        if (symbol != null) {
            if (symbol.isBistShareMarket()) {
                if (userSession.hasPd2License()) {
                    // The symbol and the request are stored only when every check passes, so after
                    // a failed check getSymbol still returns the last code that subscribed.
                    this.symbol = symbolCode;
                    subscription = new SubscriptionRequest(RequestType.BOOKLET, new String[]{symbolCode}, this);
                    sendSubscription();
                } else {
                    ((BookletView)getView()).onPermissionDenied();
                }
            } else {
                ((BookletView)getView()).onUnsupportedSymbol();
            }
        } else {
            ((BookletView)getView()).onSymbolNotFound();
        }
    }

    @Override
    public void resume() {
        paused = false;
        // The request is sent only when one exists and none is active, which avoids a second
        // subscription when resume is called repeatedly.
        if (subscription != null && !subscribed) {
            sendSubscription();
        }
    }

    @Override
    public void pause() {
        paused = true;
        sendUnsubscription();
    }

    private void sendSubscription() {
        if (!paused) {
            // While paused nothing is sent and subscribed stays false, which lets resume send the
            // stored request later.
            subscribed = true;
            connectionManager.sendRequest(subscription);
        }
    }

    private void sendUnsubscription() {
        connectionManager.unsubscribe(subscription);
        subscribed = false;
    }

}
