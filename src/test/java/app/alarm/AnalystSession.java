package app.alarm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.DumrulManager_Factory;
import com.belmenex.dumrul.DumrulInitializer_Factory;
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

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.CompositeLogger;
import app.logging.Logger;
import app.storage.InMemoryStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.storage.model.SqliteStorage;
import retrofit2.Retrofit;
import stubs.analyst.AnalystServer;

/**
 * Signs in to the analyst stand-in with the dumrul objects built by the generated factories the DI
 * root uses (the root is not in the build yet). AnalystServer must be started.
 */
public final class AnalystSession {

    public final Logger logger = new CompositeLogger();
    public final DumrulDatabaseManager db;
    public final DumrulManager manager;
    public final Retrofit retrofit;
    public final KeyValueStore session = new InMemoryStore(logger);
    public final StorageLocations storage = new StorageLocations() {
        @Override
        public KeyValueStore getSessionStore() {
            return session;
        }
    };

    public AnalystSession(String token) throws Exception {
        SqliteStorage database = new SqliteStorage(logger, RuntimeEnvironment.getApplication(), 3, "BelmeNexIQ.db",
                MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class);
        database.registerLazyClass(MAKSymbol.class);
        db = new DumrulDatabaseManager(database, logger);
        // DumrulInitializer is package-private; the Lazy hands out the one set below.
        AtomicReference<Object> initializer = new AtomicReference<>();
        @SuppressWarnings({"unchecked", "rawtypes"})
        dagger.Lazy lazy = initializer::get;
        manager = DumrulManager_Factory.newInstance(null, lazy, db, logger,
                DefaultMAKSymbolModifier_Factory.newInstance(), () -> null);
        retrofit = AnalystRetrofitInstanceManager.INSTANCE.provideRetrofitClient(
                new MtxLoggingInterceptorWithoutSymbolList(logger), new MtxAnalystAuthInterceptor(manager, logger));
        initializer.set(DumrulInitializer_Factory.newInstance(
                DiscoveryService_Factory.newInstance(retrofit, manager), TopachService_Factory.newInstance(retrofit, manager),
                SymbolService_Factory.newInstance(retrofit, manager), AkdService_Factory.newInstance(retrofit, manager),
                SectorService_Factory.newInstance(retrofit, manager), MemberService_Factory.newInstance(retrofit, manager)));
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<InitializationException> failure = new AtomicReference<>();
        manager.init(AnalystServer.url("/disco-v2.json"), token, new DumrulInitListener() {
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
}
