package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.alarm.Alarm;
import com.belmenex.dumrul.rest.models.alarm.AlarmConditionType;
import com.belmenex.dumrul.rest.models.alarm.AlarmType;
import com.belmenex.dumrul.rest.services.PriceAlarmService_Factory;
import com.belmenex.dumrul.symbol.SymbolCacheManager_Factory;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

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
import app.nav.ClientIdentity;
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

    private PriceAlarmRepository signIn() throws Exception {
        AnalystSession s = new AnalystSession("token-alarm");
        NumberFormatter formatter = new NumberFormatter(new ClientIdentity(RuntimeEnvironment.getApplication(), s.storage, null));
        return PriceAlarmRepositoryFactory.newInstance(
                PriceAlarmService_Factory.newInstance(s.retrofit, s.manager, formatter, SymbolCacheManager_Factory.newInstance(s.db, s.logger)),
                new SelectedLanguageProperty(s.storage));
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
