package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.DumrulInitializer_Factory;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.DumrulManager_Factory;
import com.belmenex.dumrul.db.Configs;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.DefaultMAKSymbolModifier_Factory;
import com.belmenex.dumrul.rest.di.AnalystRetrofitInstanceManager;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.services.AkdService_Factory;
import com.belmenex.dumrul.rest.services.DiscoveryService_Factory;
import com.belmenex.dumrul.rest.services.MemberService_Factory;
import com.belmenex.dumrul.rest.services.PriceAlarmService_Factory;
import com.belmenex.dumrul.rest.services.SectorService_Factory;
import com.belmenex.dumrul.rest.services.SymbolService_Factory;
import com.belmenex.dumrul.rest.services.TopachService_Factory;
import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;
import com.belmenex.dumrul.rest.services.logging.MtxLoggingInterceptorWithoutSymbolList;
import com.belmenex.dumrul.symbol.SymbolCacheManager_Factory;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import alarm.viewmodel.AlarmViewModel;
import alarm.viewmodel.AlarmViewModelFactory;
import app.core.livedata.Resource;
import app.core.livedata.ResourceStatus;
import app.alarm.repository.PriceAlarmRepository;
import app.alarm.repository.PriceAlarmRepositoryFactory;
import app.format.NumberFormatter;
import app.logging.CompositeLogger;
import app.logging.Logger;
import app.nav.ClientIdentity;
import app.storage.InMemoryStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.storage.model.SqliteStorage;
import retrofit2.Retrofit;
import stubs.analyst.AnalystServer;

/**
 * Price alarms against the analyst stand-in (rules kept per user by NewsRoutes): add one through
 * the repository, then list it, switch it off and delete it through the list's view model. The
 * dumrul objects are built with the generated factories the DI root uses (the root is not in the
 * build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PriceAlarmJobTest {

    @BeforeClass
    public static void startServer() {
        AnalystServer.start();
    }

    @AfterClass
    public static void stopServer() {
        AnalystServer.stop();
    }

    private final Logger logger = new CompositeLogger();

    private PriceAlarmRepository signIn() throws Exception {
        SqliteStorage database = new SqliteStorage(logger, RuntimeEnvironment.getApplication(), 3, "BelmeNexIQ.db",
                MAKSymbol.class, Configs.class, Member.class, Exchange.class, Sector.class, Market.class, MarketViop.class);
        database.registerLazyClass(MAKSymbol.class);
        DumrulDatabaseManager db = new DumrulDatabaseManager(database, logger);
        // DumrulInitializer is package-private; the Lazy hands out the one set below.
        AtomicReference<Object> initializer = new AtomicReference<>();
        @SuppressWarnings({"unchecked", "rawtypes"})
        dagger.Lazy lazy = initializer::get;
        DumrulManager manager = DumrulManager_Factory.newInstance(null, lazy, db, logger,
                DefaultMAKSymbolModifier_Factory.newInstance(), () -> null);
        Retrofit retrofit = AnalystRetrofitInstanceManager.INSTANCE.provideRetrofitClient(
                new MtxLoggingInterceptorWithoutSymbolList(logger), new MtxAnalystAuthInterceptor(manager, logger));
        initializer.set(DumrulInitializer_Factory.newInstance(
                DiscoveryService_Factory.newInstance(retrofit, manager), TopachService_Factory.newInstance(retrofit, manager),
                SymbolService_Factory.newInstance(retrofit, manager), AkdService_Factory.newInstance(retrofit, manager),
                SectorService_Factory.newInstance(retrofit, manager), MemberService_Factory.newInstance(retrofit, manager)));
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<InitializationException> failure = new AtomicReference<>();
        manager.init(AnalystServer.url("/disco-v2.json"), "token-alarm", new DumrulInitListener() {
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

        KeyValueStore session = new InMemoryStore(logger);
        StorageLocations storage = new StorageLocations() {
            @Override
            public KeyValueStore getSessionStore() {
                return session;
            }
        };
        NumberFormatter formatter = new NumberFormatter(new ClientIdentity(RuntimeEnvironment.getApplication(), storage, null));
        return PriceAlarmRepositoryFactory.newInstance(
                PriceAlarmService_Factory.newInstance(retrofit, manager, formatter, SymbolCacheManager_Factory.newInstance(db, logger)),
                new SelectedLanguageProperty(storage));
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> data) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource<T> r = data.getValue();
            if (r != null && r.status != ResourceStatus.LOADING) return r;
            Thread.sleep(50);
        }
        throw new AssertionError("no answer");
    }

    private static Alarm find(ArrayList<Alarm> alarms, String symbol) {
        for (Alarm a : alarms) if (symbol.equals(a.getSymbol())) return a;
        return null;
    }

    @Test
    public void addListSwitchOffAndDeleteAPriceAlarm() throws Exception {
        PriceAlarmRepository repository = signIn();
        AlarmViewModel viewModel = AlarmViewModelFactory.newInstance(repository);

        CountDownLatch added = new CountDownLatch(1);
        AtomicReference<String> addError = new AtomicReference<>();
        repository.addPriceAlarm("GARAN", AlarmConditionType.LAST_PRICE, AlarmType.GREATER, 300.0,
                false, false, true, false, null, new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String id) {
                        added.countDown();
                    }

                    @Override
                    public void onFail(String message, Throwable throwable) {
                        addError.set(message);
                        added.countDown();
                    }
                });
        assertTrue(added.await(20, TimeUnit.SECONDS));
        assertNull(addError.get());

        Alarm alarm = find(await(viewModel.getAlarms()).data, "GARAN");
        assertNotNull(alarm);
        assertEquals(300.0, alarm.getLimit(), 1e-9);
        assertTrue(alarm.isActive());

        assertEquals(ResourceStatus.SUCCESS, await(viewModel.setAlarmEnabled(alarm, false)).status);
        assertFalse(find(await(viewModel.getAlarms()).data, "GARAN").isActive());

        assertEquals(ResourceStatus.SUCCESS, await(viewModel.deleteAlarm(alarm)).status);
        assertNull(find(await(viewModel.getAlarms()).data, "GARAN"));
    }
}
