package com.evrozo.prime.view.moneyincomes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesSumItem;
import com.belmenex.dumrul.rest.services.MoneyIncomesAnalysisService_Factory;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.common.AppConstants;
import com.evrozo.mobileiq.view.moneyincomes.moneyincomesimp.MoneyIncomesResourceProvider;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterPresenter;
import com.evrozo.prime.view.moneyincomes.filter.MoneyIncomesFilterView;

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
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.Session;
import app.auth.session.SessionTestApp;
import app.format.LocaleFormatterProvider;
import app.format.NumberFormatter;
import app.income.cache.MoneyIncomesCache;
import app.moneyflow.model.ErrorCode;
import app.moneyflow.model.ValueCode;
import app.task.ResultException;
import h.d.d.f.b.a.income.MoneyIncomesInteraction;
import stubs.analyst.AnalystServer;
import stubs.bridge.BridgeServer;
import stubs.config.ConfigServer;

/**
 * Money flow (tradeDistribution/equity on the analyst stand-in) for a user to whom the test gives
 * the Prime and AKD-index licences (BridgeServer.grantLicence; the stand-in's data holds none active): the presenter's lists, pie shares and top-N, and the
 * filter that narrows the symbol type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class MoneyIncomesJobTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        ConfigServer.start();
        BridgeServer.start();
        AnalystServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        AnalystServer.stop();
        BridgeServer.stop();
        ConfigServer.stop();
    }

    /** The broker session is process-wide: later tests expect no one signed in (no licences). */
    @After
    public void signOut() {
        BridgeSession.getInstance().setLoginData(null);
    }

    /** Money flow as MoneyIncomesBusinessPresenter gets it from the DI root (moneyIncomesComponentFactory). */
    static final class Flow extends MoneyIncomesPresenter<MoneyIncomesView, MoneyIncomesResourceProvider> {
        final MoneyIncomesResourceProvider res = new MoneyIncomesResourceProvider(RuntimeEnvironment.getApplication());

        Flow(SessionTestApp app, AnalystSession s) {
            dumrulManager = s.manager;
            dateFormatHelper = LocaleFormatterProvider.createFormatter();
            numberFormatHelper = new NumberFormatter(app.clientIdentity());
            logger = s.logger;
            userManager = app.loginManager();
            databaseManager = s.db;
            moneyIncomesInteraction = new MoneyIncomesInteraction(MoneyIncomesAnalysisService_Factory.newInstance(s.retrofit, s.manager), s.logger);
            moneyIncomesCacheProperty = new MoneyIncomesCache(app.storage());
        }

        @Override
        protected MoneyIncomesResourceProvider getModel() {
            return res;
        }

        /** As BusinessFragment.onViewCreated attaches it: first time, or back from another screen (detached). */
        void show(MoneyIncomesView view, boolean back) {
            attachView(view);
            onAttachHook(false, back);
        }
    }

    static final class Screen implements MoneyIncomesView, MoneyIncomesFilterView {
        volatile List<MoneyIncomesAll> bottom;
        volatile List<MoneyIncomesSumItem> top;
        volatile List<Double> buyPie;
        volatile ErrorCode error;
        volatile boolean closed;

        @Override public void setMoneyIncomesTopData(List<MoneyIncomesSumItem> d) { top = d; }
        @Override public void setMoneyIncomesBottomData(List<MoneyIncomesAll> d) { bottom = d; }
        @Override public void setMoneyIncomesLandTopData(List<MoneyIncomesSumItem> d) { top = d; }
        @Override public void setMoneyIncomesLandBottomData(List<MoneyIncomesAll> d) { bottom = d; }
        @Override public void onMoneyIncomesError(ResultException e, ErrorCode code) { error = code; }
        @Override public void setBuyPieChart(List<Double> values) { buyPie = values; }
        @Override public void onBack() { closed = true; }
        @Override public void onMoneyIncomesFilterError(ErrorCode code) { error = code; }
        @Override public void setTop(int count) { }
        @Override public void menuFilterController() { }
        @Override public void setPercentBid(String s) { }
        @Override public void setPercentAsk(String s) { }
        @Override public void setPercentDiff(String s) { }
        @Override public void setPercentBidOther(String s) { }
        @Override public void setPercentAskOther(String s) { }
        @Override public void setPercentDiffOther(String s) { }
        @Override public void setSellPieChart(List<Double> values) { }
        @Override public void showLoader() { }
        @Override public void hideLoader() { }
        @Override public void resetUI() { }
        @Override public void showBusinessAlert(DialogData d) { }
        @Override public void onViewAttached(boolean recreated, boolean detached) { }
        @Override public void onViewDetached() { }
        @Override public void setPeriod(String s) { }
        @Override public void setSelectDateActive(boolean b) { }
        @Override public void setSymbolType(String s) { }
        @Override public void setStartDatePicker(String s) { }
        @Override public void setPattern(String s) { }
        @Override public void setEndDatePicker(String s) { }
        @Override public void activePeriodView() { }
        @Override public void passivePeriodView() { }
    }

    /** Loads the config and signs in to the broker stand-in (stubs/data/bridge/accounts.json). */
    public static SessionTestApp signIn(String user, String password) {
        BridgeServer.grantLicence(user, "PRM");
        BridgeServer.grantLicence(user, "AKDE");
        SessionTestApp app = (SessionTestApp) RuntimeEnvironment.getApplication();
        ConfigManager configManager = app.configManager();
        Session.Listener loaded = new Session.Listener();
        configManager.setListener(loaded);
        configManager.setConfigUrl(ConfigServer.configUrl());
        configManager.setAccountId(AppConstants.sourceId);
        configManager.switchLoginType(LoginType.KURUM);
        Session.await(() -> loaded.done);
        String[] result = new String[1];
        app.loginManager().startBridgeLogin(user, password, "", false, new LoginManager.TwoFactorCallback() {
            @Override public void onCodeRequired() { result[0] = "code"; }
            @Override public void onError(ResultException e) { result[0] = "error"; }
            @Override public void onSuccess() { result[0] = "ok"; }
        });
        Session.await(() -> result[0] != null);
        assertEquals("ok", result[0]);
        return app;
    }

    @Test
    public void topListsPieAndTopCount() throws Exception {
        SessionTestApp app = signIn("analyst", "analyst7");
        Flow flow = new Flow(app, new AnalystSession("token-flow"));
        Screen screen = new Screen();
        flow.show(screen, false);
        Session.await(() -> screen.bottom != null);
        // Default top 10 covers all six shares of stubs/data/analyst: the summary row is the whole market.
        assertEquals(6, screen.bottom.size());
        assertEquals(1, screen.top.size());
        assertEquals(100.0, screen.buyPie.get(0), 1e-6);

        screen.bottom = null;
        flow.setTopCount(3);
        Session.await(() -> screen.bottom != null);
        assertEquals(3, screen.bottom.size());
        // The pie now splits the buys between the three leaders and the rest.
        double leaders = screen.buyPie.get(0), rest = screen.buyPie.get(1);
        assertTrue(leaders > 0 && rest > 0);
        assertEquals(100.0, leaders + rest, 1e-6);
    }

    @Test
    public void filterNarrowsTheSymbolType() throws Exception {
        SessionTestApp app = signIn("analyst", "analyst7");
        Flow flow = new Flow(app, new AnalystSession("token-filter"));
        Screen screen = new Screen();
        flow.show(screen, false);
        Session.await(() -> screen.bottom != null);

        MoneyIncomesFilterPresenter<MoneyIncomesFilterView, MoneyIncomesResourceProvider> filter =
                new MoneyIncomesFilterPresenter<MoneyIncomesFilterView, MoneyIncomesResourceProvider>() {
                    {
                        dateFormatHelper = LocaleFormatterProvider.createFormatter();
                        router = app.logger();
                        moneyIncomesCacheProperty = new MoneyIncomesCache(app.storage());
                        userManager = app.loginManager();
                        attachView(screen);
                        onAttachHook(false, false);
                    }

                    @Override
                    protected MoneyIncomesResourceProvider getModel() {
                        return flow.res;
                    }
                };
        // Type R: the stand-in lists no such symbol, so the reloaded screen reports that nothing matches.
        filter.selectSymbolType(ValueCode.R);
        filter.applyFilter();
        assertTrue(screen.closed);
        // Back on the money-flow screen, which reads the stored filter again.
        flow.show(screen, true);
        Session.await(() -> screen.error != null);
        assertEquals(ErrorCode.DATA_NULL_OR_EMPTY, screen.error);
    }
}
