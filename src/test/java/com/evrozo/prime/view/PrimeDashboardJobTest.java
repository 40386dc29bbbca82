package com.evrozo.prime.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belmenex.dumrul.mqtt.MqttConnectionProtocol;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager_Factory;
import com.belmenex.dumrul.mqtt.UnusedConnectionCache_Factory;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler_Factory;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.services.PrimeDashboardService_Factory;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.view.prime.PrimeStyleResources;
import com.evrozo.prime.view.moneyincomes.MoneyIncomesJobTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.alarm.AnalystSession;
import app.bridge.BridgeSession;
import app.auth.session.MarketDataRequesterFactory;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.format.NumberFormatter;
import app.interactions.prime.GetPrimeDashboardInteraction;
import app.moneyflow.model.AnalysisType;
import app.moneyflow.model.PeriodType;
import stubs.analyst.AnalystServer;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;
import stubs.mqtt.MqttServer;

/**
 * Prime dashboard of a share: choosing the symbol subscribes to its quote, the first quote loads
 * primeDashboard from the analyst stand-in (stubs/data/prime/research.tsv and the share's quote),
 * and the panels are filled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class PrimeDashboardJobTest {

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

    /** PrimePresenterHost as the DI root injects it (getPresenterComponent), no passive panels. */
    static final class Dashboard extends PrimeDashboardPresenter<PrimeScreenView, PrimeStyleResources> {
        final PrimeStyleResources res = new PrimeStyleResources(RuntimeEnvironment.getApplication());

        Dashboard(SessionTestApp app, AnalystSession s) {
            SymbolCacheManager cache = new SymbolCacheManager(s.db, s.logger);
            userManager = app.loginManager();
            numberFormatHelper = new NumberFormatter(app.clientIdentity());
            symbolManager = MarketDataRequesterFactory.newInstance(null, null, null, null, null, cache,
                    null, null, null, null, null, null, null, null, null, null, null);
            primeDashboardInteraction = new GetPrimeDashboardInteraction(s.logger, PrimeDashboardService_Factory.newInstance(s.retrofit, s.manager));
            mqttConnectionManager = MtxMqttConnectionManager_Factory.newInstance(s.manager,
                    SymbolUpdateHandler_Factory.newInstance(cache, s.logger, numberFormatHelper, s.db, DefaultMAKSymbolModifier_Factory.newInstance()),
                    cache, s.logger, MqttConnectionProtocol.TCP, UnusedConnectionCache_Factory.newInstance(s.logger));
        }

        @Override
        protected AnalysisType[] getPrimeContainers() {
            return new AnalysisType[0];
        }

        @Override
        protected PrimeStyleResources getModel() {
            return res;
        }

        void show(PrimeScreenView view) {
            attachView(view);
            onAttachHook(false, false);
        }
    }

    static final class Screen implements PrimeScreenView {
        volatile String[] advices;
        volatile Integer[] trend;
        volatile String pivot;
        volatile boolean loaded;

        @Override public void setBHAdvices(String price, String target, String upside) { advices = new String[]{price, target, upside}; }
        @Override public void setTrentMeter(Integer s, Integer m, Integer l) { trend = new Integer[]{s, m, l}; }
        @Override public void setPivotAnalysis(String r3, String r2, String r1, String pp, String s1, String s2, String s3, String type, List<Integer> level) { pivot = pp; }
        @Override public void hideLoader() { loaded = true; }
        @Override public void bhAdvicesPassive() { }
        @Override public void trentMeterPassive() { }
        @Override public void setGrowthRatesAndRatios(String a, String b, String c, String d) { }
        @Override public void setGrowthRatesAndRatiosSymbol(String a, String b, String c, String d) { }
        @Override public void setGrowthRatesAndRatiosDegree(Integer a, Integer b, Integer c, Integer d) { }
        @Override public void growthRatesAndRatiosPassive() { }
        @Override public void pivotAnalysisPassive() { }
        @Override public void setIndicatorSignals(PeriodType p, String buy, String sell, String percent, Boolean up) { }
        @Override public void indicatorSignalsPassive() { }
        @Override public void setSwapValues(String a, List<Object> b, List<Object> c, List<Object> d) { }
        @Override public void swapPassive() { }
        @Override public void primeLicenceViewOrSymbolControl(boolean licensed, String message) { }
        @Override public void showLoader() { }
        @Override public void showBusinessAlert(DialogData d) { }
        @Override public void onViewAttached(boolean recreated, boolean detached) { }
        @Override public void onViewDetached() { }
    }

    @Test
    public void choosingAShareFillsTheDashboard() throws Exception {
        SessionTestApp app = MoneyIncomesJobTest.signIn("analyst", "analyst7");
        Dashboard presenter = new Dashboard(app, new AnalystSession("token-dash"));
        Screen screen = new Screen();
        presenter.show(screen);
        presenter.setSymbolCode("THYAO");
        Session.await(() -> screen.loaded);
        // THYAO: last 286.25 over a close of 281, pivot (287 + 279.5 + 286.25) / 3 = 284.25, target 352.
        assertArrayEquals(new Integer[]{1, 1, 1}, screen.trend);
        assertEquals(presenter.numberFormatHelper.formatFixed(352.0, 2), screen.advices[1]);
        assertEquals(presenter.numberFormatHelper.formatFixed((352 / 286.25 - 1) * 100, 2), screen.advices[2]);
        assertNotEquals("0", screen.pivot);
        presenter.mqttConnectionManager.closeAllConnections(false);
    }
}
