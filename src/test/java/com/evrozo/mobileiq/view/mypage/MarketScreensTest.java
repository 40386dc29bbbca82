package com.evrozo.mobileiq.view.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartProgram;
import stubs.Stubs;
import stubs.mqtt.MqttServer;

/**
 * The market data jobs from the start (sign-in with the bridge stand-in's demo account): My Page
 * follows the broker stand-in's prices; the Markets tab's category tree, a category's table, heat
 * map and row menu; toolbar search over the symbols loaded at sign-in; rankings; creating, sorting,
 * reordering and renaming a watch list (from My Page and from its quick buy/sell tab); a future's depth and trades, its
 * rows and totals as Settings set them; a share's order booklet.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    /** Taps a tab of the screen's outermost tab host. */
    private static void tapTab(Activity a, int index) throws Exception {
        ((android.widget.TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        StartProgram.settle();
    }

    private static ViewGroup rows(Activity a) {
        ViewGroup rows = a.findViewById(R.id.rvSymbolList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        return rows;
    }

    private static String cell(ViewGroup rows, int row, int column) {
        int id = new int[]{R.id.column0, R.id.column1, R.id.column2, R.id.column3}[column];
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void myPageFollowsTheLiveFeed() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        for (int i = 0; i < 10 && !"99,15".equals(cell(rows(main), 0, 1)); i++) StartProgram.settle(); // the feed's first snapshot
        assertEquals("99,15", cell(rows(main), 0, 1));
        // The broker stand-in publishes a new GARAN price (two steps up); the row shows it.
        MqttServer.tick("GARAN", 2, 1000);
        StartProgram.settle();
        assertEquals("99,17", cell(rows(main), 0, 1));
        // My Page's heat map tab shows the same list as tiles, with the new change.
        android.widget.TabHost inner = ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getTabContentView().findViewById(android.R.id.tabhost);
        inner.getTabWidget().getChildTabViewAt(2).performClick();
        StartProgram.settle();
        assertEquals("GARAN", ((TextView) rows(main).getChildAt(0).findViewById(R.id.column00)).getText().toString());
        assertEquals("(%0,78)", ((TextView) rows(main).getChildAt(0).findViewById(R.id.column03)).getText().toString());
        inner.getTabWidget().getChildTabViewAt(1).performClick();
        StartProgram.settle();
        // Choose another column: tap the price header and pick Bid in the popup.
        main.findViewById(R.id.headerContainer).findViewById(R.id.column1).performClick();
        StartProgram.settle();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.recyclerView), "Bid");
        assertEquals("99,16", cell(rows(main), 0, 1));
        // Switch to the config's second watch list through the toolbar's list picker.
        main.findViewById(R.id.ivTitleIcon).performClick();
        StartProgram.settle();
        android.app.Dialog lists = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapRow(lists.findViewById(R.id.recycler_view), "VIOP");
        assertEquals("VIOP", ((TextView) main.findViewById(R.id.tv_naw_drawer_title)).getText().toString());
        assertEquals("F_XU0301224", cell(rows(main), 0, 0));
    }

    @Test
    public void refusedTokenIsRenewedAndTheFeedComesBack() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        String token = MqttServer.subscriberToken("mx/symbol/GARAN");
        // The broker restarts refusing the tokens it took so far (as when they expire), dropping the app.
        MqttServer.expireTokens();
        StartProgram.settle();
        // Back on My Page from the Markets tab, its symbols are asked for again: the broker refuses the
        // old token, the app signs in again on the bridge (C6) for a new one, reconnects and subscribes.
        tapTab(main, 1);
        tapTab(main, 0);
        for (int i = 0; i < 20 && MqttServer.subscriberToken("mx/symbol/GARAN") == null; i++) StartProgram.settle();
        assertTrue(token != null && MqttServer.subscriberToken("mx/symbol/GARAN") != null
                && !token.equals(MqttServer.subscriberToken("mx/symbol/GARAN")));
        MqttServer.tick("GARAN", 1, 5);
        for (int i = 0; i < 10 && !cell(rows(main), 0, 1).equals("99,16"); i++) StartProgram.settle();
        assertEquals("99,16", cell(rows(main), 0, 1));
    }

    /**
     * The messenger broker reaches the app on its notification connection: an alert becomes a system
     * notification; a sign-in elsewhere closes the feed and says so; "Reconnect" brings the feed back.
     */
    @Test
    public void messengerAlertAndSignInElsewhere() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        String alert = "{\"data\":{\"action\":\"SYMBOL_DETAIL\",\"symbol\":\"GARAN\"},"
                + "\"message\":{\"notification\":{\"title\":\"GARAN\",\"body\":\"GARAN rose above 99\"}}}";
        for (int i = 0; i < 10 && MqttServer.messenger("ALERT", "ALARM", alert) == 0; i++) StartProgram.settle();
        StartProgram.settle();
        android.app.NotificationManager notes = (android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals("GARAN rose above 99", org.robolectric.Shadows.shadowOf(notes).getAllNotifications().get(0)
                .extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // Signed in elsewhere: every connection closes and a dialog says so; a new price does not arrive.
        MqttServer.messenger("DISCONNECT", "", "");
        for (int i = 0; i < 10 && MqttServer.dataClients() > 0; i++) StartProgram.settle();
        // Found among the shown dialogs: another dialog may have come up after it.
        String multiConnect = main.getString(R.string.multiConnect);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(android.R.id.message) != null
                        && multiConnect.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString()))
                .findFirst().orElse(null);
        assertTrue("no Multi Connect dialog", dialog != null && dialog.isShowing());
        MqttServer.tick("GARAN", 1, 5);
        StartProgram.settle();
        assertEquals("99,15", cell(rows(main), 0, 1));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 10 && !cell(rows(main), 0, 1).equals("99,16"); i++) StartProgram.settle();
        assertEquals("99,16", cell(rows(main), 0, 1));
    }

    /**
     * VIOP after-hours order detail (the review before an order goes out): a VIOP order parked at the
     * broker, sent from the Trade menu's "Park Orders", shows the session row of a contract that also
     * trades in the evening (the company allows after-hours VIOP) and goes to the VIOP account; the VIOP
     * order editor then shows the best bid/ask strip.
     */
    @Test
    public void viopOrderReviewShowsTheSession() throws Exception {
        stubs.bridge.BridgeServer.grantLicence("demo", "VD2");
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        stubs.bridge.TradingCalls.books.park(new java.util.HashMap<>(java.util.Map.of("AccountID", "4100200", "Action", "I",
                "Symbol", "F_XU0301224", "Side", "1", "ExchangeID", "9", "OrderType", "2", "Quantity", "2", "LimitPrice", "10350",
                "TimeInForce", "0", "TransactionType", "1")));
        Activity park = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.openTradeRow(main, 4);
        ViewGroup list = park.findViewById(R.id.rvParkOrders);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        // The row's first swipe action (send) opens the review.
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        StartProgram.settle();
        assertEquals(android.view.View.VISIBLE, park.findViewById(R.id.v_viop_after_hours).getVisibility());
        assertEquals(park.getString(R.string.day_session), ((TextView) park.findViewById(R.id.tv_viop_after_hours)).getText().toString());
        park.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        java.util.Map<String, String> sent = stubs.bridge.TradingCalls.received.stream().filter(f -> f.containsKey("Quantity"))
                .reduce((a, b) -> b).get();
        assertEquals("F_XU0301224", sent.get("Symbol"));
        assertEquals("9100200", sent.get("AccountID"));
        assertEquals("0", sent.get("TradingSessionId"));
        // Trade menu "VIOP Orders": the order now waits; its menu's Modify opens the VIOP editor, whose
        // best bid/ask strip (VIOP pool licence VD2) shows the depth feed's first level.
        Activity editor = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.orderMenu(main, 10, "F_XU0301224", 1);
        StartProgram.settle();
        // the depth feed's snapshot comes in after the editor subscribes
        for (int i = 0; i < 10 && ((TextView) editor.findViewById(R.id.tv_bid)).getText().length() == 0; i++) StartProgram.settle();
        assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.v_depth).getVisibility());
        assertEquals("10.358,00", ((TextView) editor.findViewById(R.id.tv_bid)).getText().toString());
        assertEquals("10.358,50", ((TextView) editor.findViewById(R.id.tv_ask)).getText().toString());
        // A new price and quantity (the editor's inputs sit under the ids quantity_input and price_input), reviewed, go to the broker as the order's modify.
        editor.getWindow().getDecorView().getViewRootImpl().touchModeChanged(true);
        // The order time row lists the contract's times; the price list's rows show the prices, a pick puts its price in the input.
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(editor, editor.findViewById(R.id.expiry_row));
        assertEquals("Daily|", com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.listed(editor, "OrderTimeDialog"));
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.pick(editor, "OrderTimeDialog", 0);
        assertEquals("Daily", ((TextView) editor.findViewById(R.id.expiry_label)).getText().toString());
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(editor, editor.findViewById(R.id.order_type_row));
        String prices = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.listed(editor, "PriceListDialog");
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.pick(editor, "PriceListDialog", 1);
        assertEquals(prices.split("\\|")[1], ((TextView) editor.findViewById(R.id.quantity_input)).getText().toString());
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.type(editor, R.id.price_input, "3");
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.type(editor, R.id.quantity_input, "10.340,00");
        editor.findViewById(R.id.price_input).requestFocus();
        StartProgram.settle();
        // The inputs carry their labels; the send row shows its word and takes a finger's tap.
        String shown = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.texts(editor.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Daily|Quantity|-|3|+|Price|-|10.340,00|+|Price list||Modify|"));
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(editor, editor.findViewById(R.id.submit_row));
        editor.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        java.util.Map<String, String> modify = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.lastReceived("PricePrev");
        assertEquals(java.util.List.of("F_XU0301224", "10340.0", "10350.0"), java.util.List.of(modify.get("Symbol"), modify.get("LimitPrice"), modify.get("PricePrev")));
    }

    /** Lays a symbol list out and gives its codes in order. */
    private static String codes(ViewGroup list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            codes.append(((TextView) list.getChildAt(i).findViewById(R.id.tvSymbolCode)).getText()).append(' ');
        return codes.toString().trim();
    }

    /** Lays out a list and taps its row that shows the text. */
    private static void tapRow(ViewGroup list, String text) throws Exception {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                StartProgram.settle();
                return;
            }
        }
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) rows.append(texts(list.getChildAt(i))).append(';');
        throw new AssertionError("no row " + text + " in " + rows);
    }

    private static String texts(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static boolean find(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (find(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static android.content.Intent next() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Swipes a table row left, as a user does to reveal its actions. */
    public static void swipeLeft(android.view.View row) {
        android.view.View content = row.findViewById(R.id.flContent);
        long t = android.os.SystemClock.uptimeMillis();
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 900, 20, 0));
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 700, 20, 0));
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 500, 20, 0));
        content.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 500, 20, 0));
    }

    @Test
    public void marketsTabToACategorysSymbols() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        // The Markets tab shows the category tree the analyst stand-in serves, below the rankings row.
        tapTab(main, 1);
        ViewGroup categories = main.findViewById(R.id.listView);
        tapRow(categories, "BIST");
        tapRow(categories, "Shares");
        Activity shares = StartProgram.open(next());
        ViewGroup rows = rows(shares);
        assertEquals(6, rows.getChildCount());
        assertEquals("GARAN", cell(rows, 0, 0));
        assertEquals("53,55", cell(rows, 1, 1));
        // Row menu of SISE (not on My Page): swipe, "More", then "Add To My Page" in the popup.
        swipeLeft(rows.getChildAt(5));
        StartProgram.settle();
        rows.getChildAt(5).findViewWithTag("showMore").performClick();
        StartProgram.settle();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.recyclerView), shares.getString(R.string.addToMyPage));
        StartProgram.settle();
        // The bridge stand-in holds the user's watch lists (setting k001) with SISE added.
        assertTrue(stubs.bridge.SettingCalls.items("demo").entrySet().stream()
                .anyMatch(e -> e.getKey().endsWith("|k001") && e.getValue().contains("SISE")));
        // GARAN is on My Page already: its menu offers to remove it instead.
        swipeLeft(rows.getChildAt(0));
        StartProgram.settle();
        rows.getChildAt(0).findViewWithTag("showMore").performClick();
        StartProgram.settle();
        popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.recyclerView), shares.getString(R.string.removeFromMyPage));
        assertTrue(stubs.bridge.SettingCalls.items("demo").entrySet().stream()
                .anyMatch(e -> e.getKey().endsWith("|k001") && e.getValue().contains("SISE") && !e.getValue().contains("GARAN")));
        // The menu's "Set price alarm" opens the alarm form for that symbol.
        swipeLeft(rows.getChildAt(0));
        StartProgram.settle();
        rows.getChildAt(0).findViewWithTag("showMore").performClick();
        StartProgram.settle();
        popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.recyclerView), shares.getString(R.string.setPriceAlarm));
        android.content.Intent alarm = next();
        assertEquals("com.evrozo.mobileiq.view.alarm.AddPriceAlarmFragment", alarm.getStringExtra("Fragment"));
        assertEquals("GARAN", alarm.getBundleExtra("Data").getString("AlarmSymbol"));
        // The heat map tab shows the same symbols as tiles.
        tapTab(shares, 2);
        ViewGroup tiles = rows(shares);
        assertEquals("GARAN", ((TextView) tiles.getChildAt(0).findViewById(R.id.column00)).getText().toString());
        assertEquals("(%0,76)", ((TextView) tiles.getChildAt(0).findViewById(R.id.column03)).getText().toString());
    }

    @Test
    public void georgiaAtTheFirstRunThenSearchFromMyPage() throws Exception {
        // The first run's market screen: Georgia as the default market makes My Page open the second watch list.
        Activity main = StartProgram.toMainScreen("demo", "demo123", 1);
        assertEquals("VIOP", ((TextView) main.findViewById(R.id.tv_naw_drawer_title)).getText().toString());
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.search);
        StartProgram.settle();
        Activity search = StartProgram.open(next());
        // The exchange picker (all symbols, then each exchange) narrows the list to one exchange: VIOP's contracts only.
        search.findViewById(R.id.tvCategories).performClick();
        StartProgram.settle();
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), "Borsa Istanbul VIOP");
        // Typed letter by letter (the box's clearing on the pick is skipped once, which the first letter meets).
        for (int i = 1; i <= 5; i++) ((TextView) search.findViewById(R.id.etSymbolSearch)).setText("THYAO".substring(0, i));
        StartProgram.settle();
        ViewGroup found = search.findViewById(R.id.rv_symbol_list);
        assertEquals("F_THYAO1224 O_THYAOE1224C300", codes(found));
        // The picker's "All Symbols" lifts the filter: three letters or more search the local symbol
        // table (filled by the sign-in metadata load) by code and description.
        search.findViewById(R.id.tvCategories).performClick();
        StartProgram.settle();
        tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), search.getString(R.string.str_all_symbols));
        ((TextView) search.findViewById(R.id.etSymbolSearch)).setText("BANK");
        StartProgram.settle();
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1600);
        assertEquals(2, found.getChildCount());
        tapRow(found, "AKBNK");
        android.content.Intent detail = next();
        assertEquals("com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs", detail.getStringExtra("Fragment"));
        assertEquals("AKBNK", detail.getBundleExtra("Data").getString("SYMBOL"));
    }

    private static String firstRank(Activity a) {
        ViewGroup list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        return ((TextView) list.getChildAt(0).findViewById(R.id.firstText)).getText().toString();
    }

    @Test
    public void rankingsFromTheMarketsTab() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        tapTab(main, 1);
        tapRow(main.findViewById(R.id.listView), "TopGainers/TopLosers/TradingVolume");
        Activity ranks = StartProgram.open(next());
        // Rising, falling and volume rankings of shares, computed by the broker stand-in from the data set.
        assertEquals("SISE", firstRank(ranks));
        tapTab(ranks, 1);
        assertEquals("ASELS", firstRank(ranks));
        tapTab(ranks, 2);
        assertEquals("THYAO", firstRank(ranks));
    }

    private static android.widget.EditText editText(android.view.View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /** Lays the sort screen's rows out and gives their codes in order. */
    private static String sortRows(ViewGroup list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++)
            codes.append(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText()).append(' ');
        return codes.toString().trim();
    }

    /** Long-presses a row of the list and drags it above the first row, as a user reorders. */
    private static void dragUp(ViewGroup list, int row) throws Exception {
        android.view.View v = list.getChildAt(row);
        float x = v.getLeft() + 10, y = v.getTop() + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        StartProgram.settle();
        long m = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, m, android.view.MotionEvent.ACTION_MOVE, x, y - 5, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, m + 20, android.view.MotionEvent.ACTION_MOVE, x, y - v.getTop() - 20, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, m + 40, android.view.MotionEvent.ACTION_UP, x, y - v.getTop() - 20, 0));
        StartProgram.settle();
    }

    @Test
    public void myPageListCreatedSortedReorderedAndRenamed() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        // The side menu's config refresh pads the watch lists to five pages (empty Sayfam_0..2, saved as k001):
        // a new list goes on such an empty page, picked in the list picker.
        com.evrozo.mobileiq.view.main.SideMenuTaps.row(main, main.getString(R.string.str_settings_refresh_config)).performClick();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        // My Page reads the lists when its view is made: through the Markets tab and back.
        tapTab(main, 1);
        tapTab(main, 0);
        main.findViewById(R.id.ivTitleIcon).performClick();
        StartProgram.settle();
        tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), "Sayfam_0");
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.edit);
        StartProgram.settle();
        android.content.Intent toSort = next();
        // Robolectric keys started-for-result intents by filterEquals: the search's ChildActivity intent
        // replaces the sort screen's entry, which is put back before My Page gets the sort's result.
        java.util.Map<Object, Object> started = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.shadow.api.Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
        Object sortEntry = started.get(new android.content.Intent.FilterComparison(toSort));
        Activity sort = StartProgram.open(toSort);
        // The sort screen's search adds symbols: pick two of the "BANK" matches, then go back.
        org.robolectric.Shadows.shadowOf(sort).clickMenuItem(R.id.search);
        StartProgram.settle();
        android.content.Intent toSearch = next();
        Activity search = StartProgram.open(toSearch);
        ((TextView) search.findViewById(R.id.etSymbolSearch)).setText("BANK");
        StartProgram.settle();
        tapRow(search.findViewById(R.id.rv_symbol_list), "AKBNK");
        tapRow(search.findViewById(R.id.rv_symbol_list), "GARAN");
        search.onBackPressed();
        StartProgram.settle();
        org.robolectric.Shadows.shadowOf(sort).receiveResult(toSearch, org.robolectric.Shadows.shadowOf(search).getResultCode(),
                org.robolectric.Shadows.shadowOf(search).getResultIntent());
        StartProgram.settle();
        ViewGroup list = sort.findViewById(R.id.rv_list);
        assertEquals("AKBNK GARAN", sortRows(list));
        // Sort Z to A from the toolbar's sort action.
        org.robolectric.Shadows.shadowOf(sort).clickMenuItem(R.id.my_page_filter_list);
        StartProgram.settle();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(popup.getContentView().findViewById(R.id.recyclerView), sort.getString(R.string.symbolZA));
        assertEquals("GARAN AKBNK", sortRows(list));
        // Drag the second row above the first.
        dragUp(list, 1);
        assertEquals("AKBNK GARAN", sortRows(list));
        // Rename through the toolbar's edit icon.
        sort.findViewById(R.id.ivTitleIcon).performClick();
        StartProgram.settle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Favs");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
        sort.findViewById(R.id.myPageSortFragment_textView_confirm).performClick();
        StartProgram.settle();
        started.put(new android.content.Intent.FilterComparison(toSort), sortEntry);
        org.robolectric.Shadows.shadowOf(main).receiveResult(toSort, org.robolectric.Shadows.shadowOf(sort).getResultCode(),
                org.robolectric.Shadows.shadowOf(sort).getResultIntent());
        StartProgram.settle();
        // The bridge stand-in holds the new list, renamed and in its new order (setting k001); My Page shows it.
        assertEquals("Favs", ((TextView) main.findViewById(R.id.tv_naw_drawer_title)).getText().toString());
        assertEquals("AKBNK", cell(rows(main), 0, 0));
        assertTrue(stubs.bridge.SettingCalls.items("demo").entrySet().stream()
                .anyMatch(e -> e.getKey().endsWith("|k001") && e.getValue().contains("\"Favs\"")
                        && e.getValue().contains("\"AKBNK\",\"GARAN\"")));
    }

    /** Signs demo in, types into the toolbar search and opens the detail screen of the tapped row. */
    private static Activity detailFromSearch(String typed, String row) throws Exception {
        return detailFromSearch(StartProgram.toMainScreen("demo", "demo123"), typed, row);
    }

    private static Activity detailFromSearch(Activity main, String typed, String row) throws Exception {
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.search);
        StartProgram.settle();
        Activity search = StartProgram.open(next());
        ((TextView) search.findViewById(R.id.etSymbolSearch)).setText(typed);
        StartProgram.settle();
        tapRow(search.findViewById(R.id.rv_symbol_list), row);
        return StartProgram.open(next());
    }

    /** The depth tab of a symbol's detail: its rows, laid out. */
    private static ViewGroup depthRows(Activity detail) throws Exception {
        tapTab(detail, 1);
        ViewGroup levels = detail.findViewById(R.id.recyclerView);
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 3000);
        return levels;
    }

    @Test
    public void depthOfAFutureFromSearch() throws Exception {
        stubs.bridge.BridgeServer.grantLicence("demo", "VD2");
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity detail = detailFromSearch(main, "F_XU030", "F_XU0301224");
        // demo now holds the VIOP depth licence (VD2): the detail's second tab is the depth table.
        // The user's five of the broker stand-in's ten levels each side, then the totals row (the
        // depth stats of all ten levels).
        ViewGroup levels = depthRows(detail);
        assertEquals(6, levels.getChildCount());
        assertEquals("10.358,00", ((TextView) levels.getChildAt(0).findViewById(R.id.col_buy_price)).getText().toString());
        assertEquals("10.358,50", ((TextView) levels.getChildAt(0).findViewById(R.id.col_sell_price)).getText().toString());
        assertEquals("3.668", ((TextView) levels.getChildAt(5).findViewById(R.id.col_bid_cost)).getText().toString());
        // A tick the stand-in publishes: its trade shows first under the depth table.
        MqttServer.tick("F_XU0301224", 1, 7);
        StartProgram.settle();
        ViewGroup trades = detail.findViewById(R.id.depthRecyclerView);
        trades.measure(0, 0);
        trades.layout(0, 0, 1080, 1600);
        assertEquals("7", ((TextView) trades.getChildAt(0).findViewById(R.id.col_trade_amount)).getText().toString());
        // The detail header follows the same tick.
        assertEquals("10.358,26", ((TextView) detail.findViewById(R.id.sd_last_price)).getText().toString());

        // Settings: the depth totals over the visible rows, then ten rows; the symbol's depth opened
        // again totals its five rows, then shows ten.
        Activity settings = com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, main.getString(R.string.strSetting));
        settings.findViewById(R.id.settingsDepthTotalRow).performClick();
        com.evrozo.mobileiq.view.main.SideMenuJobsTest.pick(1);
        assertEquals("Depth totals: Visible rows", ((TextView) settings.findViewById(R.id.settingsDepthTotalRow)).getText().toString());
        levels = depthRows(detailFromSearch(main, "F_XU030", "F_XU0301224"));
        assertEquals(6, levels.getChildCount());
        assertEquals("2.858", ((TextView) levels.getChildAt(5).findViewById(R.id.col_bid_cost)).getText().toString());
        settings.findViewById(R.id.settingsDepthRowCountRow).performClick();
        com.evrozo.mobileiq.view.main.SideMenuJobsTest.pick(1);
        assertEquals("Depth rows: 10 rows", ((TextView) settings.findViewById(R.id.settingsDepthRowCountRow)).getText().toString());
        detail = detailFromSearch(main, "F_XU030", "F_XU0301224");
        levels = depthRows(detail);
        assertEquals(11, levels.getChildCount());
        assertEquals("10.357,91", ((TextView) levels.getChildAt(9).findViewById(R.id.col_buy_price)).getText().toString());
        assertEquals("3.668", ((TextView) levels.getChildAt(10).findViewById(R.id.col_bid_cost)).getText().toString());
    }

    /** Order booklet of a share: only with the share depth licence (PD2), which the test gives demo. */
    @Test
    public void orderBookletOfAShare() throws Exception {
        stubs.bridge.BridgeServer.grantLicence("demo", "PD2");
        Activity detail = detailFromSearch("GARAN", "GARAN");
        // General, depth, then the booklet: the stand-in's orders behind the five levels, one row per order.
        tapTab(detail, 2);
        androidx.recyclerview.widget.RecyclerView orders = detail.findViewById(R.id.bookletRecyclerView);
        orders.measure(0, 0);
        orders.layout(0, 0, 1080, 4000);
        assertEquals(15, orders.getAdapter().getItemCount());
        android.view.View first = orders.getChildAt(0);
        assertEquals("99,10", ((TextView) first.findViewById(R.id.tvBuyPrice)).getText().toString());
        assertEquals("99,15", ((TextView) first.findViewById(R.id.tvSellPrice)).getText().toString());
        assertEquals("99,09", ((TextView) orders.getChildAt(1).findViewById(R.id.tvBuyPrice)).getText().toString());
    }

    /** The order editor of a waiting share order shows the best bid/ask strip from the depth feed (pool licence PD2). */
    @Test
    public void bestBidAskInTheShareOrderEditor() throws Exception {
        stubs.bridge.BridgeServer.grantLicence("demo", "PD2");
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.waitingOrder("98");
        Activity editor = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.orderMenu(main, 1);
        StartProgram.settle();
        // the depth feed's snapshot comes in after the editor subscribes
        for (int i = 0; i < 10 && ((TextView) editor.findViewById(R.id.tv_bid)).getText().length() == 0; i++) StartProgram.settle();
        assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.v_depth).getVisibility());
        assertEquals("99,10", ((TextView) editor.findViewById(R.id.tv_bid)).getText().toString());
        assertEquals("99,15", ((TextView) editor.findViewById(R.id.tv_ask)).getText().toString());
        // Back from each editor, the editor of the next waiting order (AKBNK, then GARAN again) shows its own symbol's strip.
        String[][] next = {{"AKBNK", "53", "53,50"}, {"GARAN", "98", "99,10"}};
        for (int k = 0; k < next.length; k++) {
            editor.onBackPressed();
            StartProgram.settle();
            stubs.bridge.TradingCalls.books.cancel(java.util.Map.of("AccountID", "4100200", "OrderID", "O100" + (k + 1)));
            stubs.bridge.TradingCalls.books.send(new java.util.HashMap<>(java.util.Map.of("AccountID", "4100200", "Symbol", next[k][0],
                    "Side", "1", "OrderType", "2", "Quantity", "10", "LimitPrice", next[k][1])));
            editor = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.orderMenu(main, 1, next[k][0], 1);
            for (int i = 0; i < 10 && ((TextView) editor.findViewById(R.id.tv_bid)).getText().length() == 0; i++) StartProgram.settle();
            assertEquals(next[k][0], next[k][2], ((TextView) editor.findViewById(R.id.tv_bid)).getText().toString());
        }
    }

    /** Return comparison (yield table) from the side menu: an amount put in the default symbol. */
    @Test
    public void yieldTableFromTheSideMenu() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity yield = com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, "Analysis", main.getString(R.string.strYieldTable));
        // The symbol first, then its sector's peers; the 52-week preset asks the stand-in again.
        assertEquals("GARAN", ((TextView) yield.findViewById(R.id.tvSymbol5)).getText().toString());
        assertEquals("AKBANK", ((TextView) yield.findViewById(R.id.tvSymbol4)).getText().toString());
        String oneDay = ((TextView) yield.findViewById(R.id.tvDiff5)).getText().toString();
        yield.findViewById(R.id.tv3Monthly).performClick();
        StartProgram.settle();
        String year = ((TextView) yield.findViewById(R.id.tvDiff5)).getText().toString();
        assertTrue(oneDay + " / " + year, year.matches("\\(%\\d+\\.\\d\\d\\)") && !year.equals(oneDay));
    }

    @Test
    public void quickBuySellTabOfMyPage() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.openTradeRow(main, 2); // the broker sign-in first, then back to My Page
        tapTab(main, 0);
        android.widget.TabHost outer = main.findViewById(android.R.id.tabhost);
        android.widget.TabHost inner = outer.getTabContentView().findViewById(android.R.id.tabhost);
        inner.getTabWidget().getChildTabViewAt(0).performClick();
        StartProgram.settle();
        // The quick buy/sell list shows the watch list's symbols one under another on a phone screen, the first with its live price.
        java.util.List<android.view.View> quick = com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.shownRows(main, R.id.quickOrderList);
        assertEquals(5, quick.size());
        assertEquals("EREGL", ((TextView) quick.get(4).findViewById(R.id.symbolLabel)).getText().toString());
        assertEquals("GARAN", ((TextView) quick.get(0).findViewById(R.id.symbolLabel)).getText().toString());
        assertEquals("99,15", ((TextView) quick.get(0).findViewById(R.id.priceLabel)).getText().toString());
        // Signed in at the broker, the row's info line shows the quantity held (1.000 GARAN) and the shares market's trading limit.
        assertEquals("Held: 1.000", ((TextView) quick.get(0).findViewById(R.id.lastLabel)).getText().toString());
        assertEquals("Shares limit: 250.000", ((TextView) quick.get(0).findViewById(R.id.askLabel)).getText().toString());
        // A finger on the first row's price "+" raises its price by one step, on its quantity "+" the quantity from 1 to 2.
        android.view.View first = quick.get(0);
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(main, first.findViewById(R.id.buyLayout));
        assertEquals("99,20", ((TextView) first.findViewById(R.id.priceInput)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.quantityInput)).getText().toString());
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(main, first.findViewById(R.id.passiveSellLayout));
        assertEquals("2", ((TextView) first.findViewById(R.id.quantityInput)).getText().toString());
        // Its edit action saves the sort screen's result as the current list (renamed here).
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.edit);
        StartProgram.settle();
        android.content.Intent toSort = next();
        Activity sort = StartProgram.open(toSort);
        sort.findViewById(R.id.ivTitleIcon).performClick();
        StartProgram.settle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Hizli");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
        sort.findViewById(R.id.myPageSortFragment_textView_confirm).performClick();
        StartProgram.settle();
        org.robolectric.Shadows.shadowOf(main).receiveResult(toSort, org.robolectric.Shadows.shadowOf(sort).getResultCode(),
                org.robolectric.Shadows.shadowOf(sort).getResultIntent());
        StartProgram.settle();
        assertTrue(stubs.bridge.SettingCalls.items("demo").entrySet().stream()
                .anyMatch(e -> e.getKey().endsWith("|k001") && e.getValue().contains("Hizli")));
        assertEquals("Hizli", ((TextView) main.findViewById(R.id.tv_naw_drawer_title)).getText().toString());
    }
}
