package com.evrozo.mobileiq.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.google.gson.JsonObject;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobileiq.infrastructure.app.MatriksIqApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.StartProgram;
import stubs.Stubs;
import stubs.bridge.NotificationCalls;
import stubs.push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    static int send(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(PushServer.shared().url()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /**
     * From the start: the app's messaging service got its token from the push stand-in (stored by
     * the app); a news push is held back while the app's notifier is off; a push sent to that token is shown as a notification, and tapping it opens the
     * notification router, which opens the pushed address (scheme added) in the browser; a depth
     * push's tap opens the symbol's depth tab, an order-list push's tap the broker sign-in, then the order list;
     * signed in, portfolio, share/VIOP order, CMS item, chart tab, trade idea and distribution pushes open theirs, a no-action push nothing.
     */
    @Test
    public void pushIsShownAndItsTapOpensTheAddress() throws Exception {
        StartProgram.toMainScreen("demo", "demo123");
        MatriksIqApplication app = (MatriksIqApplication) RuntimeEnvironment.getApplication();
        String token = new PushTokenProperty(new app.storage.StorageLocations()).getValue();
        assertNotNull(token);
        // The app starts with its notifier switched off: a news push is held back.
        assertEquals(200, send("{\"message\":{\"token\":\"" + token + "\",\"data\":{\"action\":\"NEWS_DETAIL\",\"itemId\":\"1009\"}}}"));
        StartProgram.settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(200, send("{\"message\":{\"token\":\"" + token + "\",\"data\":{\"action\":\"OPEN_URL\",\"url\":\"www.example.org/offer\",\"data\":\"{\\\"alert\\\":\\\"A new offer\\\"}\"}}}"));
        StartProgram.settle();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("A new offer", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shown.contentIntent.send();
        StartProgram.settle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(IQNotificationActivity.class.getName(), tapped.getComponent().getClassName());
        Activity router = StartProgram.open(tapped);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.org/offer", browser.getDataString());
        assertTrue(router.isFinishing());

        // A depth push opens the symbol's detail on its depth tab.
        tap(app, "\"action\":\"SYMBOL_DEPTH\",\"symbol\":\"THYAO\"", "THYAO depth");
        Intent depth = shadowOf(app).getNextStartedActivity();
        assertEquals(com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs.class.getName(), depth.getStringExtra("Fragment"));
        assertEquals("THYAO", depth.getBundleExtra("Data").getString("SYMBOL"));
        assertEquals("DEPTH", String.valueOf(depth.getBundleExtra("Data").getSerializable("PAGE")));
        // An order-list push asks for the broker sign-in first (no trading session yet); signed in, the order screen opens on its list.
        router = tap(app, "\"action\":\"ORDER_LIST\",\"exchangeId\":\"1\"", "Order filled");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.evrozo.mobileiq.view.login.LoginEntryFragment.class.getName(), next.getStringExtra("Fragment"));
        Intent orders = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.afterBrokerLogin(router, next);
        assertEquals(com.evrozo.mobileiq.view.order.OrderHostFragment.class.getName(), orders.getStringExtra("Fragment"));
        assertEquals("ORDERLIST", String.valueOf(orders.getBundleExtra("Data").get("SYMBOL_VARANT_MENU")));
        assertEquals("1", orders.getBundleExtra("Data").getString("SYMBOL_EXCHANGE_ID"));
        // Signed in, the other targets open at once: portfolio, share and VIOP order, CMS item, chart tab, trade idea's chart, brokerage distribution.
        assertEquals("OrderHostFragment {SYMBOL_EXCHANGE_ID=1, SYMBOL_ORDER_SIDE=null, SYMBOL_VARANT=null, SYMBOL_VARANT_MENU=PORTFOLIO}",
                opened(app, "\"action\":\"PORTFOLIO\",\"exchangeId\":\"1\"", "Portfolio updated"));
        assertEquals("OrderHostFragment {SYMBOL_EXCHANGE_ID=4, SYMBOL_ORDER_SIDE=SELL, SYMBOL_VARANT=GARAN, SYMBOL_VARANT_MENU=ORDERPAGE}",
                opened(app, "\"action\":\"STOCK_ORDER\",\"symbol\":\"GARAN\",\"orderSide\":\"2\"", "Sell GARAN"));
        assertEquals("OrderHostFragment {SYMBOL_EXCHANGE_ID=9, SYMBOL_ORDER_SIDE=BUY, SYMBOL_VARANT=F_THYAO1224, SYMBOL_VARANT_MENU=ORDERPAGE}",
                opened(app, "\"action\":\"VIOP_ORDER\",\"symbol\":\"F_THYAO1224\"", "VIOP order"));
        assertEquals("CmsDetailFragment {ITEM_ID=7}", opened(app, "\"action\":\"CONTENT\",\"itemId\":\"7\"", "New content"));
        assertEquals("BusinessSymbolDetailTabs {PAGE=CHART, SYMBOL=THYAO}", opened(app, "\"action\":\"SYMBOL_GRAPH\",\"symbol\":\"THYAO\"", "THYAO chart"));
        assertEquals("ChartFragment {SYMBOL=ASELS}", opened(app, "\"action\":\"TRADE_IDEA\",\"symbol\":\"ASELS\",\"itemId\":\"5\"", "Trade idea"));
        assertEquals("BusinessSymbolDetailTabs {PAGE=BROKERAGE_HOUSE_DISTRIBUTION, SYMBOL=GARAN}",
                opened(app, "\"action\":\"SYMBOL_DISTRIBUTION\",\"symbol\":\"GARAN\"", "GARAN distribution"));
        router = tap(app, "\"action\":\"NO_ACTION\"", "Market closed");
        assertTrue(router.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Taps the notification of such a push: the screen the router opens, as its fragment's name and arguments. */
    static String opened(MatriksIqApplication app, String fields, String alert) throws Exception {
        tap(app, fields, alert);
        Intent next = shadowOf(app).getNextStartedActivity();
        java.util.Map<String, String> data = new java.util.TreeMap<>();
        for (String key : next.getBundleExtra("Data").keySet()) data.put(key, String.valueOf(next.getBundleExtra("Data").get(key)));
        return next.getStringExtra("Fragment").replaceFirst(".*\\.", "") + " " + data;
    }

    /** Sends a push with these data fields and alert to the app's token, taps its notification and returns the router it opens. */
    static Activity tap(MatriksIqApplication app, String fields, String alert) throws Exception {
        String token = new PushTokenProperty(new app.storage.StorageLocations()).getValue();
        assertEquals(200, send("{\"message\":{\"token\":\"" + token + "\",\"data\":{" + fields + ",\"data\":\"{\\\"alert\\\":\\\"" + alert + "\\\"}\"}}}"));
        StartProgram.settle();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (alert.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) n.contentIntent.send();
        }
        StartProgram.settle();
        return StartProgram.open(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The side menu's notification centre lists the signed-in user's first category ("Alarms")
     * of the bridge stand-in's notifications; the toolbar's action view offers "mark all read",
     * which the stand-in then holds; a tapped row opens the router on its target symbol, a news
     * alarm's row that news item; "delete all" empties the category; in the Announcements category
     * picked from the category bar, an address row opens the address.
     */
    @Test
    public void notificationCentreListsMarksReadAndOpensTheTarget() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity centre = com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, "Notification center");
        ViewGroup rows = centre.findViewById(R.id.rv_notification);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        assertEquals(2, rows.getChildCount());
        assertEquals("Your ASELS news alarm went off!", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_alert_desc)).getText().toString());
        assertEquals("Alarms", ((TextView) centre.findViewById(R.id.tv_category_type)).getText().toString());
        assertEquals("2", ((TextView) centre.findViewById(R.id.tv_unread_size)).getText().toString());

        centre.findViewById(R.id.menu_show_more).performClick();
        StartProgram.settle();
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 2000);
        menu.getChildAt(1).performClick();
        StartProgram.settle();
        assertEquals("0", ((TextView) centre.findViewById(R.id.tv_unread_size)).getText().toString());
        List<JsonObject> held = NotificationCalls.held("demo");
        assertEquals("[true, true, false, false, false]", held.stream().map(o -> o.get("Read").getAsBoolean()).collect(java.util.stream.Collectors.toList()).toString());

        rows.getChildAt(0).findViewById(R.id.container).performClick();
        StartProgram.settle();
        Intent router = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IQNotificationActivity.class.getName(), router.getComponent().getClassName());
        assertEquals("THYAO", router.getStringExtra("symbol"));
        // The news alarm's row: the router opens the news item of the row's payload.
        rows.getChildAt(1).findViewById(R.id.container).performClick();
        StartProgram.settle();
        StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent news = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.evrozo.mobileiq.view.news.NewsDetailFragment.class.getName(), news.getStringExtra("Fragment"));
        assertEquals("1003", news.getBundleExtra("Data").getString("NEW_ID"));
        View newsScreen = StartProgram.open(news).getWindow().getDecorView();
        StartProgram.settle();
        newsScreen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        newsScreen.layout(0, 0, 1080, 1920);
        assertEquals("ASELSAN yeni sözleşme imzaladı", ((TextView) newsScreen.findViewById(R.id.headlineView)).getText().toString());

        // "Delete all" drops the category's messages: the list is empty, the stand-in keeps the other three.
        centre.findViewById(R.id.menu_show_more).performClick();
        StartProgram.settle();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 2000);
        menu.getChildAt(0).performClick();
        StartProgram.settle();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(3, NotificationCalls.held("demo").size());

        // The category bar's picker: Announcements; its address row opens the payload's address in the browser.
        centre.findViewById(R.id.btn_category_select).performClick();
        StartProgram.settle();
        ViewGroup categories = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        List<String> names = com.evrozo.mobileiq.view.main.ListRows.texts(categories, R.id.tv_desc);
        categories.getChildAt(names.indexOf("Announcements")).performClick();
        StartProgram.settle();
        assertEquals("New campaign announcement", com.evrozo.mobileiq.view.main.ListRows.texts(rows, R.id.tv_alert_desc).get(0));
        rows.getChildAt(0).findViewById(R.id.container).performClick();
        StartProgram.settle();
        StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("https://example.org/duyuru", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * A broker whose config names no notification service: the side menu's notification row opens
     * the notification list over the bridge, the user's first page newest first; shown, they are
     * marked read at the bridge stand-in; a row's swipe deletes it there.
     */
    @Test
    public void withoutTheNotificationServiceTheBridgeListShowsTheUsersNotifications() throws Exception {
        stubs.config.ConfigServer.set("k002", "notification", null);
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity list = com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, "Notification center");
        List<String> shown = com.evrozo.mobileiq.view.main.ListRows.texts(list.findViewById(R.id.rv_notification), R.id.tv_alert_desc);
        assertEquals(5, shown.size());
        assertEquals("THYAO last price is at or above 300,00.", shown.get(0));
        assertTrue(NotificationCalls.held("demo").stream().allMatch(o -> o.get("Read").getAsBoolean()));
        // The first row's swipe action (DELETE) deletes that one at the bridge stand-in.
        ViewGroup first = (ViewGroup) ((ViewGroup) list.findViewById(R.id.rv_notification)).getChildAt(0);
        ((ViewGroup) first.getChildAt(0)).getChildAt(0).performClick();
        StartProgram.settle();
        assertEquals(4, com.evrozo.mobileiq.view.main.ListRows.texts(list.findViewById(R.id.rv_notification), R.id.tv_alert_desc).size());
        assertEquals(4, NotificationCalls.held("demo").size());
        assertTrue(NotificationCalls.held("demo").stream().noneMatch(o -> o.get("Text").getAsString().equals(shown.get(0))));
    }
}
