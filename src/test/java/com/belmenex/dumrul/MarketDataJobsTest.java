package com.belmenex.dumrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.belmenex.dumrul.rest.models.MarketCategory;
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
import com.evrozo.mobile.datatable.ui.SymbolSubscriptionViewModel;
import com.evrozo.mobile.datatable.ui.SymbolSubscriptionViewModelFactory;
import android.os.Looper;
import app.market.loader.MarketCategoryLoaderFactory;
import app.market.presenter.MarketCategoryPresenterFactory;
import app.market.presenter.MarketCategoryPresenterImpl;
import app.market.presenter.MarketCategoryView;
import app.task.ResultException;
import com.belmenex.dumrul.rest.services.SymbolService;
import java.util.ArrayList;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import stubs.mqtt.MqttServer;
import com.belmenex.dumrul.mqtt.MqttConnectionProtocol;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager_Factory;
import com.belmenex.dumrul.mqtt.UnusedConnectionCache_Factory;
import com.belmenex.dumrul.mqtt.data.SymbolUpdateHandler_Factory;
import com.belmenex.dumrul.mqtt.request.SubscriptionRequest;
import com.belmenex.dumrul.mqtt.response.RequestType;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager_Factory;
import com.evrozo.radix.messages.Ranker;
import com.evrozo.radix.messages.Symbol;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;
import com.google.protobuf.MessageLite;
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
import com.evrozo.mobile.symbolselectionlibrary.view.DataCallback;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSearchTask;
import com.evrozo.radix.messages.DepthTable;
import app.market.swap.util.DateUtils;
import app.market.swap.util.PeriodType;
import app.market.ui.SwapRepository;
import app.market.ui.SwapRepositoryFactory;
import app.symbol.detail.model.SymbolCodeAdapter;
import app.symbol.detail.viewmodel.SymbolDetailViewModelFactory;
import java.util.Calendar;
import java.util.Date;

/**
 * The market data jobs, built with the generated factories the DI root uses (the DI root itself is
 * not in the build yet): sign-in metadata load and the live MQTT feed, against the stand-ins.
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

    /** Job 1: init loads discovery, topach and the seven metadata lists into the local database. */
    @Test
    public void initLoadsSymbolsAndCategoriesIntoTheDatabase() throws Exception {
        signIn();

        MAKSymbol garan = db.getSymbol("GARAN");
        assertNotNull(garan);
        assertEquals(Integer.valueOf(4), garan.getExchangeId());
        List<MarketCategory> categories = manager.getMarketCategories();
        assertEquals(2, categories.size());
        assertEquals("/bist/banks", categories.get(0).getSubCategory().get(1).getUrlPath());
        assertEquals(2, categories.get(0).getSubCategory().get(1).getSymbolList().size());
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

    /** Job 2: a symbol subscription connects to the broker with the token and gets the live tick. */
    @Test
    public void symbolSubscriptionReceivesLiveTicks() throws Exception {
        MqttServer.start();
        try {
            signIn();
            MtxMqttConnectionManager feed = feed();
            BlockingQueue<MessageLite> ticks = new LinkedBlockingQueue<>();
            feed.sendRequest(new SubscriptionRequest(RequestType.MXSYMBOLUPDATE, new String[]{"GARAN"},
                    (topic, live, message) -> ticks.add(message)));

            Symbol.SymbolMessage snapshot = (Symbol.SymbolMessage) ticks.poll(20, TimeUnit.SECONDS);
            assertNotNull(snapshot);
            assertEquals("GARAN", snapshot.getSymbolCode());
            MqttServer.tick("GARAN", 3, 500);
            Symbol.SymbolMessage tick = (Symbol.SymbolMessage) ticks.poll(20, TimeUnit.SECONDS);
            assertNotNull(tick);
            assertEquals(snapshot.getLast() + 0.03, tick.getLast(), 1e-9);
            feed.closeAllConnections(false);
        } finally {
            MqttServer.stop();
        }
    }

    /** Job 5: the rising shares ranking arrives as a RankMessage, highest change first. */
    @Test
    public void risingSharesRankingArrives() throws Exception {
        MqttServer.start();
        try {
            signIn();
            MtxMqttConnectionManager feed = feed();
            BlockingQueue<MessageLite> ranks = new LinkedBlockingQueue<>();
            feed.sendRequest(new SubscriptionRequest(RaisingFallingVolume.SHARE_RAISING,
                    (topic, live, message) -> ranks.add(message)));

            Ranker.RankMessage rank = (Ranker.RankMessage) ranks.poll(20, TimeUnit.SECONDS);
            assertNotNull(rank);
            assertTrue(rank.getSymbolsCount() > 0);
            for (int i = 1; i < rank.getSymbolsCount(); i++) {
                assertTrue(rank.getSymbols(i - 1).getValue() >= rank.getSymbols(i).getValue());
            }
            assertTrue(rank.getSymbols(rank.getSymbolsCount() - 1).getValue() > 0);
            feed.closeAllConnections(false);
        } finally {
            MqttServer.stop();
        }
    }

    /**
     * Job 3: on a later start the symbols are already stored, so init skips the lists and the
     * Markets tab loads the category tree itself through its presenter.
     */
    @Test
    public void marketsTabLoadsTheCategoryTree() throws Exception {
        signIn();
        signIn();
        assertNull(manager.getMarketCategories());
        List<MarketCategory> shown = new ArrayList<>();
        MarketCategoryPresenterImpl presenter = MarketCategoryPresenterFactory.newInstance(logger,
                MarketCategoryLoaderFactory.newInstance(symbolService), manager);
        presenter.attachView(new MarketCategoryView() {
            @Override
            public void showCategories(List<MarketCategory> categories) {
                shown.addAll(categories);
            }

            @Override
            public void showLoader() {
            }

            @Override
            public void hideLoader() {
            }

            @Override
            public void showError(ResultException error) {
                fail(error.getMessage());
            }
        });
        presenter.loadCategories();
        waitOnMainLooper(() -> !shown.isEmpty());
        assertEquals(2, shown.size());
        assertEquals("VIOP", shown.get(1).getDesc());
        assertEquals(2, shown.get(1).getSubCategory().get(0).getSymbolList().size());
    }

    /** Job 4: a market list's rows follow the live price of each symbol through the view model. */
    @Test
    public void marketListRowsFollowLivePrices() throws Exception {
        MqttServer.start();
        try {
            signIn();
            MtxMqttConnectionManager feed = feed();
            SymbolSubscriptionViewModel viewModel = SymbolSubscriptionViewModelFactory.newInstance(feed, cache);
            List<Double> garanPrices = new ArrayList<>();
            viewModel.subscribe(new String[]{"GARAN", "AKBNK"}).observeForever(symbol -> {
                if ("GARAN".equals(symbol.getSymbolCode())) garanPrices.add(symbol.getLast());
            });
            double served = AnalystServer.get().data().symbol("GARAN").last;
            waitOnMainLooper(() -> !garanPrices.isEmpty());
            assertEquals(served, garanPrices.get(garanPrices.size() - 1), 1e-9);

            MqttServer.tick("GARAN", -5, 100);
            waitOnMainLooper(() -> Math.abs(garanPrices.get(garanPrices.size() - 1) - (served - 0.05)) < 1e-9);
            assertEquals(served - 0.05, garanPrices.get(garanPrices.size() - 1), 1e-9);
            feed.closeAllConnections(false);
        } finally {
            MqttServer.stop();
        }
    }

    /** Job 7: the symbol search looks codes and descriptions up in the local database, within an exchange. */
    @Test
    public void symbolSearchFindsCodesAndDescriptionsInTheLocalDatabase() throws Exception {
        signIn();
        List<MAKSymbol> found = new ArrayList<>();
        new SymbolSearchTask(db, true, "exchangeId = ?", new ArrayList<>(java.util.Arrays.asList("4")),
                new ArrayList<>(java.util.Arrays.asList("S")), "BANK", new DataCallback<MAKSymbol>() {
            @Override
            public void onSuccess(ArrayList<MAKSymbol> result) {
                found.addAll(result);
            }

            @Override
            public void onError(String message) {
                fail(message);
            }
        }).execute();
        waitOnMainLooper(() -> !found.isEmpty());
        assertEquals(2, found.size());
        assertEquals("AKBNK", found.get(0).getSymbolCode());
        assertEquals("GARAN", found.get(1).getSymbolCode());
    }

    /** Job 8: the depth table snapshot arrives over MQTT, and a trade shows up in the realized trades. */
    @Test
    public void depthTableAndRealizedTradesOfASymbol() throws Exception {
        MqttServer.start();
        try {
            signIn();
            MtxMqttConnectionManager feed = feed();
            BlockingQueue<MessageLite> depth = new LinkedBlockingQueue<>();
            feed.sendRequest(new SubscriptionRequest(RequestType.MXDEPTH, new String[]{"ASELS"},
                    (topic, live, message) -> depth.add(message)));
            DepthTable.DepthTableMessage table = (DepthTable.DepthTableMessage) depth.poll(20, TimeUnit.SECONDS);
            assertNotNull(table);
            assertEquals(5, table.getBidsCount());
            assertTrue(table.getAsks(0).getPrice() > table.getBids(0).getPrice());
            feed.closeAllConnections(false);

            MqttServer.tick("ASELS", 2, 700);
            BlockingQueue<List<DepthTrade>> trades = new LinkedBlockingQueue<>();
            DepthTradeService_Factory.newInstance(retrofit, manager).getDepthTrades("ASELS", listener(trades));
            List<DepthTrade> last = trades.poll(20, TimeUnit.SECONDS);
            assertEquals(1, last.size());
            assertEquals(AnalystServer.get().data().symbol("ASELS").last, last.get(0).getPrice(), 1e-9);
            assertEquals(700, last.get(0).getQuantity());
        } finally {
            MqttServer.stop();
        }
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
