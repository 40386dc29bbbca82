package com.belmenex.dumrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.di.AnalystRetrofitInstanceManager;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.services.AkdService_Factory;
import com.belmenex.dumrul.rest.services.DiscoveryService_Factory;
import com.belmenex.dumrul.rest.services.MemberService_Factory;
import com.belmenex.dumrul.rest.services.SectorService_Factory;
import com.belmenex.dumrul.rest.services.SymbolService_Factory;
import com.belmenex.dumrul.rest.services.TopachService_Factory;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;
import com.belmenex.dumrul.rest.services.logging.MtxLoggingInterceptorWithoutSymbolList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.CompositeLogger;
import app.logging.Logger;
import app.storage.model.SqliteStorage;
import retrofit2.Retrofit;
import stubs.analyst.AnalystServer;
import android.os.Looper;
import com.belmenex.dumrul.rest.services.SymbolService;
import java.util.ArrayList;
import static org.robolectric.Shadows.shadowOf;
import stubs.mqtt.MqttServer;
import com.belmenex.dumrul.mqtt.MqttConnectionProtocol;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager_Factory;
import com.belmenex.dumrul.mqtt.UnusedConnectionCache_Factory;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler_Factory;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager_Factory;
import app.format.NumberFormatter;
import app.nav.ClientIdentity;
import app.storage.InMemoryStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.DepthTrade;
import com.belmenex.dumrul.rest.models.swap.SwapResponseItem;
import com.belmenex.dumrul.rest.services.DepthTradeService_Factory;
import com.belmenex.dumrul.rest.services.HolidaysService_Factory;
import com.belmenex.dumrul.rest.services.SwapService_Factory;
import app.market.swap.util.DateUtils;
import app.market.swap.util.PeriodType;
import app.market.ui.SwapRepository;
import app.market.ui.SwapRepositoryFactory;
import app.symbol.detail.model.SymbolCodeAdapter;
import app.symbol.detail.viewmodel.SymbolDetailViewModelFactory;
import java.util.Calendar;
import java.util.Date;

/**
 * Market data rules the start tests (MarketScreensTest) don't reach, built with the generated
 * factories the DI root uses: the realized-trades limit, the symbol detail header's live quote
 * and the swap repository, against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarketDataJobsTest {

    @BeforeClass
    public static void startServer() {
        AnalystServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AnalystServer.stop();
    }

    private final Logger logger = new CompositeLogger();
    private DumrulDatabaseManager db;
    private DumrulManager manager;
    private SymbolService symbolService;
    private SymbolCacheManager cache;
    private Retrofit retrofit;

    /** Builds DumrulManager as the DI graph does and runs its sign-in init against the stand-in. */
    private void signIn() throws Exception {
        SqliteStorage database = new SqliteStorage(logger, RuntimeEnvironment.getApplication(), 3, "BelmeNexIQ.db",
                MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class);
        database.registerLazyClass(MAKSymbol.class);
        db = new DumrulDatabaseManager(database, logger);
        AtomicReference<DumrulInitializer> initializer = new AtomicReference<>();
        manager = DumrulManager_Factory.newInstance(null, initializer::get, db, logger,
                DefaultMAKSymbolModifier_Factory.newInstance(), () -> null);
        retrofit = AnalystRetrofitInstanceManager.INSTANCE.provideRetrofitClient(
                new MtxLoggingInterceptorWithoutSymbolList(logger), new MtxAnalystAuthInterceptor(manager, logger));
        symbolService = SymbolService_Factory.newInstance(retrofit, manager);
        initializer.set(DumrulInitializer_Factory.newInstance(
                DiscoveryService_Factory.newInstance(retrofit, manager), TopachService_Factory.newInstance(retrofit, manager),
                symbolService, AkdService_Factory.newInstance(retrofit, manager),
                SectorService_Factory.newInstance(retrofit, manager), MemberService_Factory.newInstance(retrofit, manager)));

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<InitializationException> failure = new AtomicReference<>();
        manager.init(AnalystServer.url("/disco-v2.json"), "token-1", new DumrulInitListener() {
            @Override
            public void onInitComplete() {
                done.countDown();
            }

            @Override
            public void onInitFail(InitializationException e) {
                failure.set(e);
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNull(failure.get());
    }

    /** The formatter reads the separators of the client identity, kept in the session store. */
    private NumberFormatter formatter() {
        KeyValueStore session = new InMemoryStore(logger);
        StorageLocations storage = new StorageLocations() {
            @Override
            public KeyValueStore getSessionStore() {
                return session;
            }
        };
        return new NumberFormatter(new ClientIdentity(RuntimeEnvironment.getApplication(), storage, null));
    }

    /** The MQTT feed manager as the DI graph builds it (after signIn). */
    private MtxMqttConnectionManager feed() {
        cache = SymbolCacheManager_Factory.newInstance(db, logger);
        return MtxMqttConnectionManager_Factory.newInstance(manager,
                SymbolUpdateHandler_Factory.newInstance(cache, logger, formatter(), db,
                        DefaultMAKSymbolModifier_Factory.newInstance()),
                cache, logger, MqttConnectionProtocol.TCP, UnusedConnectionCache_Factory.newInstance(logger));
    }

    /** Realized trades: a limit outside 1..20 is sent as 20, so at most the 20 newest trades come back. */
    @Test
    public void realizedTradesAreLimitedToTwenty() throws Exception {
        signIn();
        for (int i = 0; i < 25; i++) AnalystServer.get().data().tick("EREGL", 1, 10 + i);
        BlockingQueue<List<DepthTrade>> trades = new LinkedBlockingQueue<>();
        DepthTradeService_Factory.newInstance(retrofit, manager).getDepthTrades("EREGL", 50, listener(trades));
        List<DepthTrade> last = trades.poll(20, TimeUnit.SECONDS);
        assertEquals(20, last.size());
        assertEquals(34, last.get(0).getQuantity());
    }

    /** Job 9: the symbol detail header follows the symbol's live quote. */
    @Test
    public void symbolDetailHeaderFollowsTheLiveQuote() throws Exception {
        MqttServer.start();
        try {
            signIn();
            MtxMqttConnectionManager feed = feed();
            SymbolCodeAdapter header = SymbolDetailViewModelFactory.create(() -> cache, () -> feed, () -> db).get()
                    .subscribe("THYAO");
            List<Double> prices = new ArrayList<>();
            header.observeForever(symbol -> {
                if ("THYAO".equals(symbol.getSymbolCode())) prices.add(symbol.getLast());
            });
            double served = AnalystServer.get().data().symbol("THYAO").last;
            waitOnMainLooper(() -> !prices.isEmpty());
            MqttServer.tick("THYAO", 4, 100);
            waitOnMainLooper(() -> Math.abs(prices.get(prices.size() - 1) - (served + 0.04)) < 1e-9);
            assertEquals(served + 0.04, prices.get(prices.size() - 1), 1e-9);
            feed.closeAllConnections(false);
        } finally {
            MqttServer.stop();
        }
    }

    /** Job 10: the swap screens' repository: holidays, then the agents' holdings at both ends of a week. */
    @Test
    public void swapRepositoryComparesHoldingsOverAWeek() throws Exception {
        signIn();
        SwapRepository repository = SwapRepositoryFactory.newInstance(SwapService_Factory.newInstance(retrofit, manager),
                HolidaysService_Factory.newInstance(retrofit, manager));
        BlockingQueue<ArrayList<Date>> holidays = new LinkedBlockingQueue<>();
        repository.loadHolidays(DateUtils.parseDate("2026-01-01", "yyyy-MM-dd"),
                DateUtils.parseDate("2026-12-31", "yyyy-MM-dd"), listener(holidays));
        DateUtils.setHolidays(holidays.poll(20, TimeUnit.SECONDS));

        String[] week = DateUtils.getDateRange(PeriodType.WEEKLY, DateUtils.parseDate("2026-12-14", "yyyy-MM-dd"));
        assertEquals("2026-12-07", week[0]);
        List<Calendar> dates = new ArrayList<>();
        dates.add(DateUtils.toCalendar(week[0]));
        dates.add(DateUtils.toCalendar(week[1]));
        BlockingQueue<ArrayList<SwapResponseItem>> swap = new LinkedBlockingQueue<>();
        repository.swapWithSymbol(listener(swap), "GARAN", dates);
        ArrayList<SwapResponseItem> items = swap.poll(20, TimeUnit.SECONDS);
        assertEquals(2, items.size());
        assertEquals("2026-12-07", items.get(0).getDate());
        assertTrue(items.get(1).getAgentQuantities().size() > 0);
    }

    private static <T> ResponseListener<T> listener(BlockingQueue<T> results) {
        return new ResponseListener<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onFail(String message, Throwable t) {
                throw new AssertionError(message, t);
            }
        };
    }

    private static void waitOnMainLooper(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
