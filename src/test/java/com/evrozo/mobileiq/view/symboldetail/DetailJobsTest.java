/*
 * Runs symbol-detail jobs directly, without screens, against a local analyst server that is
 * started once for the whole class. signIn builds the session's database and a DumrulManager, then
 * blocks until the manager's init succeeds; symbols() turns that same database into a symbol
 * source for loaders and presenters. await turns any callback-style job into a blocking call with
 * a time limit. Only the pivot and AKD tests sign in. The empty-symbol test runs with manager,
 * retrofit and db still null.
 */
package com.evrozo.mobileiq.view.symboldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.DumrulInitializer_Factory;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.DumrulManager_Factory;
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
import com.belmenex.dumrul.rest.models.PriceDistribution;
import com.belmenex.dumrul.rest.models.companyCard.CompanyCardResponseItem;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.services.AkdService_Factory;
import com.belmenex.dumrul.rest.services.CompanyCardService_Factory;
import com.belmenex.dumrul.rest.services.DiscoveryService_Factory;
import com.belmenex.dumrul.rest.services.MemberService_Factory;
import com.belmenex.dumrul.rest.services.PriceDistrubitionService_Factory;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.belmenex.dumrul.rest.models.dividend.Dividend;
import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;
import com.belmenex.dumrul.rest.services.DividendService_Factory;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import com.evrozo.mobileiq.R;
import app.akd.enums.AkdErrorCode;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.storage.StorageLocations;
import com.evrozo.mobile.akdlibrary.view.AkdPresenter;
import com.evrozo.mobile.akdlibrary.view.AkdView;
import com.evrozo.mobile.akdlibrary.view.AkdViewModel;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import app.auth.session.MarketDataRequesterFactory;
import app.companycard.CompanyCardInteraction;
import app.dividend.interaction.DividendInteraction;
import app.dividend.interaction.DividendRequestData;
import app.task.TaskCallback;
import app.usecase.PivotLoader;
import h.d.d.f.b.a.error.ErrorHandler;
import java.util.function.Consumer;
import app.feature.pricedistribution.PriceDistributionInteractor;
import app.logging.CompositeLogger;
import app.logging.Logger;
import app.storage.model.SqliteStorage;
import app.task.TaskResult;
import retrofit2.Retrofit;
import stubs.analyst.AnalystServer;

/**
 * Symbol detail jobs at the depth that compiles now: the interactions their presenters run, over the
 * analyst REST services built as the DI graph builds them, against the analyst stand-in
 * (DetailRoutes serves rest/companyCards and rest/tpd).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DetailJobsTest {

    @BeforeClass
    public static void startServer() {
        // Every test reaches this one server through AnalystServer.url, so it must be running
        // before any sign-in.
        AnalystServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AnalystServer.stop();
    }

    /**
     * One logger serves the storage, the database manager, both interceptors and the error
     * handler.
     */
    private final Logger logger = new CompositeLogger();

    /**
     * signIn sets these three fields, and symbols() reads db, so symbols() is valid only after
     * signIn.
     */
    private DumrulManager manager;
    private Retrofit retrofit;
    private DumrulDatabaseManager db;
    /**
     * The US locale makes "yyyy-MM-dd" parse the same way whatever the machine's default locale
     * is.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Runs one asynchronous job and waits for its single result. */
    private static <T> TaskResult<T> await(Consumer<TaskCallback<T>> job) throws InterruptedException {
        // The latch opens on the first callback. A second callback would still overwrite result
        // before get runs.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<TaskResult<T>> result = new AtomicReference<>();
        job.accept(r -> {
            result.set(r);
            done.countDown();
        });
        // A job that never calls back fails the test after 20 seconds instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    private void signIn() throws Exception {
        // The schema version is 3 and the database file is named BelmeNexIQ.db; the listed model
        // classes are the entities this storage is set up with.
        SqliteStorage database = new SqliteStorage(logger, RuntimeEnvironment.getApplication(), 3, "BelmeNexIQ.db",
                MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class);
        database.registerLazyClass(MAKSymbol.class);
        db = new DumrulDatabaseManager(database, logger);
        // Built through the generated factories, as the DI graph does; the initializer is lazy, so
        // its services are made when init runs, after the manager and the Retrofit client exist.
        AtomicReference<DumrulManager> ref = new AtomicReference<>();
        AtomicReference<Retrofit> rf = new AtomicReference<>();
        // Each service supplier reads rf and ref only when it is invoked, which is during init. If
        // init ran before rf.set, the services would be built with a null Retrofit.
        manager = DumrulManager_Factory.create(() -> null,
                DumrulInitializer_Factory.create(
                        () -> DiscoveryService_Factory.newInstance(rf.get(), ref.get()),
                        () -> TopachService_Factory.newInstance(rf.get(), ref.get()),
                        () -> SymbolService_Factory.newInstance(rf.get(), ref.get()),
                        () -> AkdService_Factory.newInstance(rf.get(), ref.get()),
                        () -> SectorService_Factory.newInstance(rf.get(), ref.get()),
                        () -> MemberService_Factory.newInstance(rf.get(), ref.get())),
                () -> db, () -> logger, DefaultMAKSymbolModifier_Factory::newInstance, () -> null).get();
        // The service suppliers read the manager through ref, so it is stored before init.
        ref.set(manager);
        // The auth interceptor takes the manager, so the Retrofit client can only be built once
        // the manager exists.
        retrofit = AnalystRetrofitInstanceManager.INSTANCE.provideRetrofitClient(
                new MtxLoggingInterceptorWithoutSymbolList(logger), new MtxAnalystAuthInterceptor(manager, logger));
        rf.set(retrofit);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<InitializationException> failure = new AtomicReference<>();
        // The discovery document comes from the local server. Both listener outcomes open the
        // latch, and a failure is kept so it can be checked.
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
        // A timeout or a recorded InitializationException fails whichever test called signIn.
        assertNull(failure.get());
    }

    /** The symbol list as the market data requester reads it from the signed-in session's database. */
    private MarketDataRequester symbols() {
        // Only the symbol cache, over the signed-in database, is supplied. Every other
        // collaborator is null, and these tests use the requester only for symbol lookups.
        return MarketDataRequesterFactory.newInstance(null, null, null, null, null,
                new SymbolCacheManager(db, logger), null, null, null, null, null, null, null, null, null, null, null);
    }

    /** No symbol: the interaction fails without calling the service. */
    @Test
    public void emptySymbolFailsBeforeTheRequest() throws Exception {
        // No sign-in happens here, so the interaction's second collaborator is passed as null.
        CompanyCardInteraction interaction = new CompanyCardInteraction(logger, null);
        interaction.setValue("");
        TaskResult<CompanyCardResponseItem> result = await(interaction::execute);

        assertFalse(result.isSuccess());
        // The exact message text is compared, so any change to its wording breaks this test.
        assertEquals("Symbol null", result.getError().getMessage());
    }

    /** A code the symbol list doesn't hold is reported as an error without asking the service. */
    @Test
    public void pivotOfAnUnknownSymbolFails() throws Exception {
        signIn();
        // The second collaborator is null. The error handler turns failures into the TaskResult
        // that the test checks.
        PivotLoader loader = new PivotLoader(symbols(), null, new ErrorHandler(RuntimeEnvironment.getApplication(), logger));
        loader.setValue("NOSUCH");
        TaskResult<List<Pivot>> result = await(loader::loadPivots);

        assertFalse(result.isSuccess());
    }

    /** AKD stays behind its licence: with no AKD licence in the session it reports so and asks nothing. */
    @Test
    public void akdWithoutLicenceIsRefused() throws Exception {
        signIn();
        // The empty anonymous subclass lets the test create the presenter and then assign its
        // fields directly.
        AkdPresenter<AkdView, AkdViewModel> presenter = new AkdPresenter<AkdView, AkdViewModel>() { };
        presenter.symbolManager = symbols();
        // No one has signed in to the bridge, so the session holds no licences.
        presenter.userManager = new LoginManager(null, null, null, null, null, null, null,
                new ConfigManager(new StorageLocations(), null, 1), null, null, null, null, null, null, null, null,
                null, null, null, logger, null, manager, null, null, null, null, null, null, null, null, null, null);
        List<String> calls = new ArrayList<>();
        // The proxy records each view call as its method name plus Arrays.toString of its
        // arguments, and returns null. For example, onAkdError(AKD_NON_LICENCE) is recorded as
        // "onAkdError[" followed by that code's string form and "]".
        presenter.attachView((AkdView) Proxy.newProxyInstance(AkdView.class.getClassLoader(), new Class<?>[]{AkdView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return null;
                }));

        // The start and end dates are the same day. The refusal is expected to come before any use
        // of the range.
        presenter.requestAkd("GARAN", day.parse("2026-12-11"), day.parse("2026-12-11"));

        // List equality means onAkdError must be the only call made on the view, with no other
        // view method invoked before or after it.
        assertEquals(List.of("onAkdError[" + AkdErrorCode.AKD_NON_LICENCE + "]"), calls);
    }
}
