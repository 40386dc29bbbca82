package app.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.auth.session.BridgeRequestService;
import app.auth.session.BridgeRequestServiceFactory;
import app.auth.session.MarketDataRequester;
import app.auth.session.MarketDataRequesterFactory;
import app.auth.session.OrderListMatcher;
import app.auth.session.OrderManager;
import app.auth.session.SymbolTradeChecker;
import app.trading.codes.Side;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailPresenterImpl;
import com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailView;
import app.auth.session.SessionTestApp;
import app.auth.session.SessionViewModelFactory;
import app.storage.InMemoryCache;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import app.bridge.BridgeSession;
import app.bridge.TradingApi;
import app.bridge.login.BridgeLoginService;
import app.cache.interactor.OrderListInteractor;
import app.cache.interactor.PortfolioSummaryInteractor;
import app.cache.interactor.PositionListInteractor;
import app.data.remote.TradingRepositoryImpl;
import app.format.NumberFormatter;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.ResultException;
import app.task.TaskResult;
import app.trading.codes.CodeCategory;
import app.trading.codes.MarketSegment;
import app.trading.codes.ServiceAction;
import app.usecase.OrderInteraction;
import app.usecase.OrderListInteraction2;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import app.usecase.PortfolioListUseCase;
import app.usecase.PortfolioSummaryUseCase;
import app.usecase.ReportsInteraction;
import stubs.bridge.BridgeServer;

/**
 * Order list tabs (OrderManager with its matcher), past orders, positions, balance and reports through the session objects the
 * screens call (OrderListInteraction2 for the order list, BridgeRequestService for positions, the
 * account summary and reports), built as the generated factories build them, against the broker
 * stand-in after the broker sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SessionTestApp.class)
public class TradingJobsTest {

    /**
     * The application, configured as SessionTestApp, supplies the client identity, logger, error
     * handler, storage and company login manager used throughout.
     */
    private SessionTestApp app;
    private TradingRepositoryImpl repository;

    @BeforeClass
    public static void startBroker() {
        BridgeServer.start();
    }

    @AfterClass
    public static void stopBroker() {
        BridgeServer.stop();
    }

    @Before
    public void signIn() {
        app = (SessionTestApp) RuntimeEnvironment.getApplication();
        // BridgeSession is given the broker URL and the demo user's names before the login request
        // is sent.
        BridgeSession.getInstance().setPendingMessage(BridgeServer.url());
        BridgeSession.getInstance().setUserName("demo");
        BridgeSession.getInstance().setCustomerName("demo123");
        // The login goes through bridge, so setup continues only after the broker has answered
        // with success.
        bridge(l -> BridgeLoginService.getInstance().requestLoginByFilter(l, ""));
        // The repository is rebuilt for each test from the same client identity, with a null
        // second argument.
        repository = new TradingRepositoryImpl(app.clientIdentity(), null, new NumberFormatter(app.clientIdentity()));
    }

    @Test
    public void ordersShowInTheirTabs() {
        // The tab checks expect the type 2 limit order to wait and the type 1 order at price 0 to
        // fill, and the third order is sent only to be cancelled.
        String waiting = send("2", 80.0, 4).getID().getOrderID();
        String filled = send("1", 0, 2).getID().getOrderID();
        MTXBridgeOrderResponseData toCancel = send("2", 81.0, 3);
        // Cancelling takes the order item as the broker lists it, so the order is first looked up
        // in an unfiltered list.
        MTXBridgeOrderItem listed = find(tab(null, null, null), toCancel.getID().getOrderID());
        bridge(l -> TradingApi.getInstance().cancelOrder("4", listed, (ResultListener<MTXBridgeOrderResponseData>) l));

        // Each tab pairs a filter name with a status code: Waiting with 0, Realized with 2 and
        // Cancel with 4.
        List<String> waitingTab = shown("Waiting", "0"), filledTab = shown("Realized", "2"), cancelledTab = shown("Cancel", "4");
        // Each check also asserts an absence, so a tab that listed every order would fail.
        assertTrue(waitingTab.contains(waiting) && !waitingTab.contains(filled));
        assertTrue(filledTab.contains(filled) && !filledTab.contains(waiting));
        assertTrue(cancelledTab.contains(toCancel.getID().getOrderID()) && !cancelledTab.contains(waiting));
    }

    @Test
    public void pastOrdersAreThoseOfTheRange() {
        String id = send("2", 79.0, 1).getID().getOrderID();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // A range running up to today includes the order just sent, while a range that ends before
        // it returns no items.
        assertTrue(ids(tab(null, "20250101", today)).contains(id));
        assertEquals(0, tab(null, "20250101", "20250131").getOrderItem().size());
    }

    @Test
    public void reportsOfADateRange() {
        SimpleDateFormat d = new SimpleDateFormat("yyyyMMdd");
        // The error callback only ends the wait, so a failed report call surfaces as session's
        // null check.
        MTXBridgeReports r = session(new AtomicReference<>(), (box, done) ->
                service().requestReports(MarketSegment.ISE_Shares, parse(d, "20261202"), parse(d, "20261210"), null, "", "1",
                        new BridgeRequestService.ReportsCallback() {
                            @Override public void onSuccess(MTXBridgeReports data) { box.set(data); done.run(); }
                            @Override public void onError(ResultException error) { done.run(); }
                        }));
        // the header row, then THYAO bought on 3 Dec and sold on 8 Dec
        assertEquals(3, r.getReportItem().size());
        assertEquals("THYAO", r.getReportItem().get(2).getSymbol());
    }

    @Test
    public void onePositionsActionsPrefillItsQuantity() {
        MTXBridgePositionList list = session(new AtomicReference<>(), (r, done) ->
                service().requestPositionList(MarketSegment.ISE_Shares, RequestSymbolType.SHARE, "GARAN", null,
                        new BridgeRequestService.PositionListCallback() {
                            @Override public void onSuccess(MTXBridgePositionList data) { r.set(data); done.run(); }
                            @Override public void onError(ResultException error) { done.run(); }
                        }));
        // The first position the broker returns for the symbol drives the presenter.
        MTXBridgePositionItem position = list.getPositionItem().get(0);
        MAKSymbol garan = new MAKSymbol();
        garan.setSymbolCode("GARAN");
        garan.setExchangeId(4);
        garan.setExchangeCode("BIST");
        // The symbol is cached with tradeable status 1, and the requester built below finds it in
        // that cache, with nulls for its other collaborators.
        garan.setTradeableStatus(1);
        SymbolCacheManager cache = new SymbolCacheManager(null, app.logger());
        cache.putSymbol(garan);
        MarketDataRequester symbols = MarketDataRequesterFactory.newInstance(null, null, null, null, null, cache,
                null, null, null, null, null, null, null, null, null, null, null);
        PortfolioDetailPresenterImpl presenter = new PortfolioDetailPresenterImpl(symbols,
                new SymbolTradeChecker(symbols, app.companyLoginManager()), app.logger());
        List<String> opened = new ArrayList<>();
        // The view records each order dialog as symbol, side and quantity and records
        // showBuySellButtons as "buttons", and it ignores the other callbacks.
        presenter.attachView(new PortfolioDetailView() {
            @Override public void openOrderDialog(String symbol, Side side, Double quantity, boolean isEdit) { opened.add(symbol + " " + side + " " + quantity); }
            @Override public void openOrder(String symbol, Side side, Double quantity) { opened.add(symbol + " " + side + " " + quantity); }
            @Override public void showBuySellButtons() { opened.add("buttons"); }
            @Override public void showViopButtons() { }
            @Override public void hideOpenDetailButton() { }
            @Override public void hideBuySellButtons() { }
            @Override public void hideViopButtons() { }
        });
        presenter.setSymbol(position.getSymbol());
        presenter.setPosition(position);
        presenter.sell();
        presenter.close();
        presenter.reverseOrder();
        // The expected list gives the available quantity for sell, the net quantity for close, and
        // twice the net quantity for reverseOrder, which sells the holding and as much again.
        double held = position.getQtyNet();
        assertEquals(java.util.Arrays.asList("buttons", "GARAN Sell " + position.getQtyAvailable(), "GARAN Sell " + held,
                "GARAN Sell " + 2 * held), opened);
    }

    @Test
    public void parkOrderIsSavedAndAnUnknownOneCannotBeDeleted() {
        // The insert must succeed, and a delete with a key the server does not know must fail.
        OrderInteraction park = new OrderInteraction(app.errorHandler());
        MTXBridgeOrderItem order = new MTXBridgeOrderItem();
        order.setSymbol("GARAN");
        order.setSide("1");
        order.setOrderType("2");
        order.setLimitPrice(75.0);
        order.setOrderQty(10);
        order.setTimeInForce("0");
        order.setTransactionType("1");
        order.setExpireDate("");
        order.setMarketCode("Z");
        assertTrue(parkCall(park, ServiceAction.ACTIION_INSERT, order).isSuccess());

        // Only the key changes from the inserted order, so the delete fails on the key alone.
        order.setKey("no-such-key");
        TaskResult<BaseResponse> deleted = parkCall(park, ServiceAction.ACTIION_DELETE, order);
        assertTrue(!deleted.isSuccess());
    }

    /** The park-order use case as ParkOrderPresenter drives it (delete) and the order form's park button (insert). */
    private static TaskResult<BaseResponse> parkCall(OrderInteraction park, ServiceAction action, MTXBridgeOrderItem order) {
        // placeOrder runs the insert or delete named by the action in OrderParams and reports
        // through box.
        park.setValue(new OrderInteraction.OrderParams("4", action, order));
        AtomicReference<TaskResult<BaseResponse>> box = new AtomicReference<>();
        park.placeOrder(box::set);
        await(() -> box.get() != null);
        return box.get();
    }

    private LinkedHashMap<String, String[]> summary(MarketSegment segment) {
        // Fetches history for a segment with code category F through the same session wait.
        return session(new AtomicReference<>(), (box, done) ->
                service().requestHistory(segment, CodeCategory.F, null, new BridgeRequestService.HistoryCallback() {
                    @Override public void onSuccess(LinkedHashMap<String, String[]> history) { box.set(history); done.run(); }
                    @Override public void onError(ResultException error) { done.run(); }
                }));
    }

    /** BridgeRequestService as BridgeRequestServiceFactory builds it from the use cases the screens share. */
    private BridgeRequestService service() {
        // A new service is built for each call, with the summary and position list use cases
        // sharing this test's repository, and a null last argument.
        return BridgeRequestServiceFactory.newInstance(
                new PortfolioSummaryUseCase(app.errorHandler(), new PortfolioSummaryInteractor(repository, app.companyLoginManager(), app.storage())),
                new PortfolioListUseCase(app.errorHandler(), new PositionListInteractor(repository, app.storage(), app.companyLoginManager())),
                new ReportsInteraction(app.logger(), app.errorHandler()),
                null);
    }

    /** A tab of the order list screen: OrderManager.fetchOrderList with the tab's filter and status code, then its matcher. */
    private List<String> shown(String filter, String status) {
        // The symbol is cached with exchange id 4 so OrderListMatcher can match the listed orders
        // against it.
        MAKSymbol garan = new MAKSymbol();
        garan.setSymbolCode("GARAN");
        garan.setExchangeId(4);
        SymbolCacheManager cache = new SymbolCacheManager(null, app.logger());
        cache.putSymbol(garan);
        MarketDataRequester symbols = MarketDataRequesterFactory.newInstance(null, null, null, null, null, cache,
                null, null, null, null, null, null, null, null, null, null, null);
        // Only the collaborators this path uses are real, and the factory's other arguments are
        // null.
        OrderManager orders = SessionViewModelFactory.newInstance(app.companyLoginManager(), null, null,
                new OrderListInteraction2(new OrderListInteractor(repository, app.storage(), app.companyLoginManager()), app.errorHandler()),
                null, null, null, null, null, null, null, null, new InMemoryCache(app.logger()), new OrderListMatcher(symbols),
                null, null, null, symbols, null, app.logger());
        AtomicReference<OrderListInteractionResponse> box = new AtomicReference<>();
        // The filter and the status each go in a one-element list, and the symbol type set limits
        // the fetch to SHARE.
        orders.fetchOrderList(new OrderListInteractionItem(EnumSet.of(RequestSymbolType.SHARE), null,
                new ArrayList<>(Collections.singletonList(filter)), new ArrayList<>(Collections.singletonList(status)), null, null, null),
                new OrderManager.OrderListCallback() {
                    // A failure is turned into an AssertionError inside the callback.
                    @Override public void onFailure(ResultException error) { throw new AssertionError(error); }
                    @Override public void onSuccess(OrderListInteractionResponse response) { box.set(response); }
                });
        await(() -> box.get() != null);
        List<String> ids = new ArrayList<>();
        for (MTXBridgeOrderItem i : box.get().getOrderItems()) ids.add(i.getID().getOrderID());
        return ids;
    }

    /** One order-list tab: the status code the tab sends as its service filter, and the date range of past orders. */
    private MTXBridgeOrderList tab(String status, String start, String end) {
        OrderListInteraction2 interaction = new OrderListInteraction2(
                new OrderListInteractor(repository, app.storage(), app.companyLoginManager()), app.errorHandler());
        // A null status sends no service filter, so every order comes back, and the filter list
        // itself is left empty.
        ArrayList<String> service = status == null ? null : new ArrayList<>(Collections.singletonList(status));
        interaction.setValue(new OrderListInteractionItem(EnumSet.of(RequestSymbolType.SHARE), null,
                new ArrayList<>(), service, start, end, null));
        AtomicReference<TaskResult<MTXBridgeOrderList>> box = new AtomicReference<>();
        interaction.fetchOrderList(box::set);
        await(() -> box.get() != null);
        // tab asserts success itself, so its callers deal only with the list.
        assertTrue(box.get().isSuccess());
        return box.get().getValue();
    }

    private static List<String> ids(MTXBridgeOrderList list) {
        List<String> ids = new ArrayList<>();
        for (MTXBridgeOrderItem i : list.getOrderItem()) ids.add(i.getID().getOrderID());
        return ids;
    }

    private static MTXBridgeOrderItem find(MTXBridgeOrderList list, String id) {
        // Throws instead of returning null, so a missing order fails with its id in the message.
        for (MTXBridgeOrderItem i : list.getOrderItem()) if (id.equals(i.getID().getOrderID())) return i;
        throw new AssertionError("order " + id + " not listed");
    }

    /**
     * Every order uses the same symbol, exchange 4, side 1 and market code Z, and only the type,
     * price and quantity vary.
     */
    private static MTXBridgeOrderResponseData send(String type, double price, int qty) {
        MTXBridgeOrderItem o = new MTXBridgeOrderItem();
        o.setSymbol("GARAN");
        o.setExchangeId("4");
        o.setSide("1");
        o.setOrderType(type);
        o.setLimitPrice(price);
        o.setOrderQty(qty);
        o.setTimeInForce("0");
        o.setTransactionType("1");
        o.setExpireDate("");
        o.setMarketCode("Z");
        return bridge(l -> TradingApi.getInstance().sendOrder(o, (ResultListener<MTXBridgeOrderResponseData>) l));
    }

    private static Date parse(SimpleDateFormat d, String s) {
        // ParseException becomes an AssertionError so lambdas can call this without handling a
        // checked exception.
        try { return d.parse(s); } catch (java.text.ParseException e) { throw new AssertionError(e); }
    }

    /**
     * A call receives the box to fill and a done runnable to signal completion, whether the call
     * succeeded or not.
     */
    interface Call<T> { void run(AtomicReference<T> box, Runnable done); }

    private static <T> T session(AtomicReference<T> box, Call<T> call) {
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        boolean[] done = {false};
        call.run(box, () -> done[0] = true);
        await(() -> done[0]);
        // done alone does not mean success, because the error callbacks only run done and leave
        // the box empty.
        assertNotNull("the call failed", box.get());
        return box.get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T bridge(Consumer<ResultListener> call) {
        AtomicReference<Object> box = new AtomicReference<>();
        call.accept(new ResultListener<Object>() {
            @Override public void onError(ServiceException e) { box.set(e); }
            @Override public void onSuccess(Object t) { box.set(t); }
        });
        await(() -> box.get() != null);
        // An error result is rethrown as an AssertionError with the ServiceException as its cause,
        // so the test stops here.
        if (box.get() instanceof ServiceException) throw new AssertionError("bridge call failed", (Exception) box.get());
        return (T) box.get();
    }

    private static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Callbacks are delivered through the main looper, so it is idled on each pass;
            // without this, await would only run out its time.
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // If the deadline passed first, this final check fails the test with its message.
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
