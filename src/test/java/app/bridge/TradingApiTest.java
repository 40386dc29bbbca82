package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.bridgemodule.models.response.SessionTerminatedEvent;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Consumer;

import app.bridge.login.BridgeLoginService;
import app.request.ResultListener;
import app.service.ServiceException;
import stubs.bridge.BridgeServer;

/**
 * TradingApi's own request and reply handling against the broker stand-in, after the broker sign-in the
 * login makes (BridgeLoginService with the session fields LoginInteraction2 sets): the report's
 * date range, and a session that ended on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradingApiTest {

    @Before
    public void signIn() {
        BridgeServer.start();
        // the company config's bridgeServer, as CompanyLoginManager.applyCompany sets it
        BridgeSession.getInstance().setPendingMessage(BridgeServer.url());
        BridgeSession.getInstance().setUserName("demo");
        BridgeSession.getInstance().setCustomerName("demo123");
        MTXBridgeLoginData login = await(l -> BridgeLoginService.getInstance().requestLoginByFilter(l, ""));
        assertEquals("4100200", BridgeSession.getInstance().getExchangeAccountValue("4"));
        assertNotNull(login.getResult().getSessionKey());
    }

    @Test
    public void reportForTheRangeListsItsTradesAfterTheHeader() {
        java.text.SimpleDateFormat d = new java.text.SimpleDateFormat("yyyyMMdd");
        MTXBridgeReports r = await(l -> TradingApi.getInstance().getReports("4", parse(d, "20261202"), parse(d, "20261210"),
                null, "", "1", l));
        // header row, then THYAO bought on 3 Dec and sold on 8 Dec; GARAN (1 Dec) lies outside
        assertEquals(3, r.getReportItem().size());
        assertEquals("THYAO", r.getReportItem().get(1).getSymbol());
    }

    private static java.util.Date parse(java.text.SimpleDateFormat d, String s) {
        try { return d.parse(s); } catch (java.text.ParseException e) { throw new AssertionError(e); }
    }

    @Test
    public void aSessionEndedOnTheServerIsClearedHere() throws Exception {
        Ended ended = new Ended();
        EventBus.getDefault().register(ended);
        BridgeSession.getInstance().setSessionKey("ended-elsewhere");
        TradingApi.getInstance().getFilteredOrders("4", null, null, null, null); // Code 2007 reaches no listener
        // Replies reach the app on the main thread: let it run while waiting.
        for (long end = System.currentTimeMillis() + 15000; ended.latch.getCount() > 0 && System.currentTimeMillis() < end; Thread.sleep(20))
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, ended.latch.getCount());
        EventBus.getDefault().unregister(ended);
        assertEquals("", BridgeSession.getInstance().getSessionKey()); // reset(KURUM) before the event
    }

    public static class Ended {
        final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);

        @Subscribe
        public void on(SessionTerminatedEvent e) { latch.countDown(); }
    }

    /** Runs a call and waits for its answer (pumping the main looper, where Retrofit may call back). */
    private static <T> T await(Consumer<ResultListener<T>> call) {
        Object[] r = run(call);
        if (r[1] instanceof Exception) throw new AssertionError("bridge call failed", (Exception) r[1]);
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    /** {value, TRUE} on success, {null, the ServiceException} on error. */
    private static <T> Object[] run(Consumer<ResultListener<T>> call) {
        java.util.concurrent.atomic.AtomicReferenceArray<Object> box = new java.util.concurrent.atomic.AtomicReferenceArray<>(2);
        call.accept(new ResultListener<T>() {
            @Override
            public void onError(ServiceException e) { box.set(1, e); }

            @Override
            public void onSuccess(T t) { box.set(0, t); box.set(1, Boolean.TRUE); }
        });
        long end = System.currentTimeMillis() + 15000;
        while (box.get(1) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertNotNull("no answer", box.get(1));
        return new Object[]{box.get(0), box.get(1)};
    }
}
