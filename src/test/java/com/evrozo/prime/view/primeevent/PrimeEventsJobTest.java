package com.evrozo.prime.view.primeevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmenex.dumrul.mqtt.MqttConnectionProtocol;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager_Factory;
import com.belmenex.dumrul.mqtt.UnusedConnectionCache_Factory;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler_Factory;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.models.primeDashboard.PrimeEvent;
import com.belmenex.dumrul.rest.services.PrimeEventService_Factory;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.view.prime.event.PrimeLicenceMessageView;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesJobTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.alarm.AnalystSession;
import app.bridge.BridgeSession;
import app.auth.session.MarketDataRequesterFactory;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.format.NumberFormatter;
import app.interactions.prime.GetPrimeEventsInteraction;
import stubs.analyst.AnalystServer;
import stubs.analyst.NewsRoutes;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;
import stubs.mqtt.MqttServer;

/**
 * Prime events list (primeEvent on the analyst stand-in, stubs/data/prime/events.tsv): all events
 * newest first, then those of one symbol, then a new event of that symbol arriving live over MQTT;
 * without the Prime licence the screen shows the licence message and loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class PrimeEventsJobTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        ConfigServer.start();
        BridgeServer.start();
        MqttServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        MqttServer.stop();
        AnalystServer.stop();
        BridgeServer.stop();
        ConfigServer.stop();
    }

    @After
    public void signOut() {
        BridgeSession.getInstance().setLoginData(null);
    }

    /** PrimeEventPresenter as the DI root injects it (primeEventComponentBuilder). */
    static final class Events extends PrimeEventsPresenter<PrimeEventView, PrimeLicenceMessageView> {
        final PrimeLicenceMessageView res = new PrimeLicenceMessageView(RuntimeEnvironment.getApplication());

        Events(SessionTestApp app, AnalystSession s) {
            SymbolCacheManager cache = new SymbolCacheManager(s.db, s.logger);
            PrimeEventPresenterInjector.setSyncService(this, app.loginManager());
            PrimeEventPresenterInjector.setLocalStore(this, MarketDataRequesterFactory.newInstance(null, null, null, null, null,
                    cache, null, null, null, null, null, null, null, null, null, null, null));
            PrimeEventPresenterInjector.setMqttManager(this, MtxMqttConnectionManager_Factory.newInstance(s.manager,
                    SymbolUpdateHandler_Factory.newInstance(cache, s.logger, new NumberFormatter(app.clientIdentity()), s.db,
                            DefaultMAKSymbolModifier_Factory.newInstance()),
                    cache, s.logger, MqttConnectionProtocol.TCP, UnusedConnectionCache_Factory.newInstance(s.logger)));
            PrimeEventPresenterInjector.setRemoteSource(this, new GetPrimeEventsInteraction(s.logger,
                    PrimeEventService_Factory.newInstance(s.retrofit, s.manager)));
        }

        @Override
        protected PrimeLicenceMessageView getModel() {
            return res;
        }

        void show(PrimeEventView view) {
            attachView(view);
            onAttachHook(false, false);
        }
    }

    static final class Screen implements PrimeEventView {
        volatile List<PrimeEvent> events;
        final List<Long> added = new java.util.concurrent.CopyOnWriteArrayList<>();
        volatile String error;
        volatile boolean shown;

        @Override public void setEvents(List<? extends PrimeEvent> list) { events = new ArrayList<>(list); }
        @Override public void showEventsView() { shown = true; }
        @Override public void showFullScreenError(String message) { error = message; }
        @Override public void addEvent(PrimeEvent event) { added.add(event.getEventId()); }
        @Override public void showLoader() { }
        @Override public void hideLoader() { }
        @Override public void showContent() { }
        @Override public void refreshList() { }
        @Override public void showBusinessAlert(DialogData d) { }
        @Override public void onViewAttached(boolean recreated, boolean detached) { }
        @Override public void onViewDetached() { }
    }

    @Test
    public void listsEventsNewestFirstThenOneSymbols() throws Exception {
        SessionTestApp app = MoneyIncomesJobTest.signIn("analyst", "analyst7");
        Events presenter = new Events(app, new AnalystSession("token-prime"));
        Screen screen = new Screen();
        presenter.show(screen);
        assertTrue(screen.shown);

        presenter.resume();
        Session.await(() -> screen.events != null);
        assertTrue(screen.events.size() > 2);
        for (int i = 1; i < screen.events.size(); i++) {
            assertTrue(screen.events.get(i - 1).getEventTime() >= screen.events.get(i).getEventTime());
        }

        screen.events = null;
        presenter.selectSymbol("THYAO");
        presenter.resume();
        Session.await(() -> screen.events != null);
        assertEquals(3, screen.events.size());
        for (PrimeEvent e : screen.events) assertTrue(e.getSymbols().contains("THYAO"));

        // The list shown, the screen follows the stream (PrimeEventBusinessFragment.setEvents); another
        // share's event is passed over, the chosen one's is added.
        presenter.subscribeEvents();
        NewsRoutes.newPrimeEvent("HACIM", "ASELS", "ASELS hacmi arttı.");
        long id = NewsRoutes.newPrimeEvent("TEKNIK", "THYAO", "THYAO 50 günlük ortalamayı yukarı kesti.");
        Session.await(() -> screen.added.contains(id));
        assertEquals(java.util.Collections.singletonList(id), screen.added);
        presenter.pause();
        presenter.mqttConnectionManager.closeAllConnections(false);
    }
}
