package app.di.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobileiq.common.AppConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.auth.session.ConfigManager;
import app.auth.session.SessionTestApp;
import app.di.currency.CurrencyModule;
import app.di.currency.CurrencyRepositoryFactory;
import app.exception.BaseApiException;
import app.logging.CompositeLogger;
import app.logging.Logger;
import app.model.currency.CurrencyInfo;
import app.network.currency.CurrencyServiceRepository;
import app.presenter.currency.CurrencyListPresenter;
import app.presenter.currency.CurrencyNamePresenter;
import app.task.ResultException;
import net.renladex.ErrorAwareCallback;
import stubs.config.ConfigServer;
import stubs.currency.CurrencyServer;

/**
 * Currency converter: the rates come from the currency host of the loaded config (K002), through
 * the repository, the two pipelines and CurrencyManager as the DI factories build them, and an
 * amount is converted across the USD-quoted rates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class CurrencyConversionJobTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        ConfigServer.start();
        CurrencyServer.start();
    }

    @AfterClass
    public static void stopStandIns() {
        CurrencyServer.stop();
        ConfigServer.stop();
    }

    @Test
    public void ratesFetchedFromTheConfiguredHostConvertAnAmountThroughUsd() {
        ConfigManager configManager = ((SessionTestApp) RuntimeEnvironment.getApplication()).configManager();
        boolean[] configDone = new boolean[1];
        configManager.setListener(new ConfigManager.ConfigListener() {
            @Override public void onErrorMessage(String message) { configDone[0] = true; }
            @Override public void onFailure(ResultException e) { configDone[0] = true; }
            @Override public void onConfigReady() { configDone[0] = true; }
        });
        configManager.setConfigUrl(ConfigServer.configUrl());
        configManager.setAccountId(AppConstants.sourceId);
        configManager.switchLoginType(LoginType.KURUM);
        await(() -> configDone[0]);

        Logger logger = new CompositeLogger();
        CurrencyServiceRepository repository = CurrencyRepositoryFactory.provideRepository(new CurrencyModule(),
                chain -> chain.proceed(chain.request()), configManager, logger);
        CurrencyManager manager = CurrencyPresenterFactory.createPresenter(logger,
                new CurrencyNamePresenter(repository), new CurrencyListPresenter(repository));
        Object[] outcome = new Object[1];
        manager.fetchCurrencyData(new ErrorAwareCallback<Boolean>() {
            @Override public void onSuccess(Boolean ok) { outcome[0] = ok; }
            @Override public void onError(BaseApiException error) { outcome[0] = error; }
        });
        await(() -> outcome[0] != null);
        assertEquals(Boolean.TRUE, outcome[0]);

        // 100 EUR into lira and pounds: closing price of the target over the euro's ask (0.9522).
        List<CurrencyInfo> rows = manager.convert(Arrays.asList("TRY", "GBP"), "EUR", 100);
        assertEquals(2, rows.size());
        CurrencyInfo lira = rows.get(0);
        assertEquals(34.9331 / 0.9522 * 100, lira.getBuyRate(), 1e-6);
        assertEquals(34.9331 / 0.9501 * 100, lira.getSellRate(), 1e-6);
        assertEquals(0.12 + 0.21, lira.getMidRate(), 1e-9);
        assertEquals(0.7890 / 0.9522 * 100, rows.get(1).getBuyRate(), 1e-6);
        // A code the service does not quote gives no row.
        assertTrue(manager.convert(Arrays.asList("XYZ"), "EUR", 100).isEmpty());
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
