package com.evrozo.mobileiq.view.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.StartProgram;
import stubs.Stubs;
import stubs.bridge.TradingCalls;

/**
 * The trading jobs from the start: sign in, the "Trade" tab's menu (the broker company's menu from
 * the config), the broker login the menu asks for, then the job's screen against the bridge stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingFromStartTest {

    /** The main screen while the test is signed in at a broker that keeps its session alive (else null). */
    private Activity keptAlive;

    @After
    public void stopStubs() throws Exception {
        // The broker's sign-out ("Change") ends the app's keep-alive thread, which else runs on into the next tests of the JVM.
        if (keptAlive != null) {
            keptAlive.findViewById(R.id.tvChangeCompany).performClick();
            StartProgram.settle();
            StartProgram.settle();
        }
        Stubs.stopAll();
    }

    /** Opens the "Trade" tab and taps a row of its menu; signs in to the broker (demo) when the menu asks; returns the row's screen. */
    public static Activity openTradeRow(Activity main, int row) throws Exception {
        return openTradeRow(main, row, "demo", "demo123");
    }

    /** As above, signing in to the broker with the account given. */
    static Activity openTradeRow(Activity main, int row, String user, String password) throws Exception {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        RecyclerView menu = main.findViewById(R.id.menuRecycler);
        if (row >= menu.getChildCount()) { // rows below the screen's fold: a taller screen shows them
            menu.measure(0, 0);
            menu.layout(0, 0, 1080, 2400);
        }
        menu.getChildAt(row).performClick();
        StartProgram.settle();
        return StartProgram.open(afterBrokerLogin(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), user, password));
    }

    /** When the screen asked for is the broker sign-in, signs in with the demo account and returns the screen started after it. */
    public static Intent afterBrokerLogin(Activity main, Intent next) throws Exception {
        return afterBrokerLogin(main, next, "demo", "demo123");
    }

    /** As above, signing in with the account given. */
    static Intent afterBrokerLogin(Activity main, Intent next, String user, String password) throws Exception {
        if ("com.evrozo.mobileiq.view.login.LoginEntryFragment".equals(next.getStringExtra("Fragment"))) {
            Activity login = StartProgram.open(next);
            ViewGroup fields = login.findViewById(R.id.optionLayout);
            ((TextView) fields.getChildAt(0)).setText(user);
            ((TextView) fields.getChildAt(1)).setText(password);
            login.findViewById(R.id.linkText).performClick();
            StartProgram.settle();
            shadowOf(main).receiveResult(next, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            StartProgram.settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** The texts a screen part shows, in view order. */
    public static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == android.view.View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static Map<String, String> lastReceived(String key) {
        for (int i = TradingCalls.received.size() - 1; i >= 0; i--)
            if (TradingCalls.received.get(i).containsKey(key)) return TradingCalls.received.get(i);
        throw new AssertionError("the broker received no form with " + key);
    }

    /** The broker's last order form (the one with a quantity) carries these fields, given as name, value pairs. */
    static void assertSent(String... fieldsAndValues) {
        Map<String, String> sent = lastReceived("Quantity");
        for (int i = 0; i < fieldsAndValues.length; i += 2) assertEquals(fieldsAndValues[i], fieldsAndValues[i + 1], sent.get(fieldsAndValues[i]));
    }

    static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentManager fm, String tag) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (tag.equals(f.getTag())) return (androidx.fragment.app.DialogFragment) f;
            androidx.fragment.app.DialogFragment d = dialog(f.getChildFragmentManager(), tag);
            if (d != null) return d;
        }
        return null;
    }

    /** Types into a field as a user does: the field takes the focus, then the text (the next field's focus commits it). */
    public static void type(Activity a, int field, String text) {
        a.findViewById(field).requestFocus();
        ((TextView) a.findViewById(field)).setText(text);
    }

    /** Trade menu "Stock Order": picks the first symbol (its row asks for one), taps the side, types price and quantity, taps "Order"; returns the form. */
    static Activity shareOrder(Activity main, int side, String price, String quantity) throws Exception {
        Activity form = shareForm(main, side);
        review(form, price, quantity);
        return form;
    }

    /** Trade menu "Stock Order": the symbol row's word, a tap there, its list's first symbol (GARAN), then the side. */
    static Activity shareForm(Activity main, int side) throws Exception {
        Activity form = openTradeRow(main, 0);
        assertEquals("Choose symbol", ((TextView) form.findViewById(R.id.quantityErrorView)).getHint().toString());
        pickSymbol(form, 0);
        form.findViewById(side).performClick();
        StartProgram.settle();
        return form;
    }

    /** A finger's tap on the share form's symbol row, where its symbol shows, then the row given of the symbol list. */
    static void pickSymbol(Activity form, int row) throws Exception {
        tapOnScreen(form, form.findViewById(R.id.quantityErrorView));
        pick(form, "SymbolListDialog", row);
    }

    /** Types the price and quantity into the order form and opens its review. */
    static void review(Activity form, String price, String quantity) throws Exception {
        type(form, R.id.lowText, price);
        type(form, R.id.closeText, quantity);
        form.findViewById(R.id.lowText).requestFocus();
        StartProgram.settle();
        form.findViewById(R.id.orderButton).performClick();
        StartProgram.settle();
    }

    /** The texts of the rows that the form's selection dialog with the tag given lists. */
    public static String listed(Activity form, String tag) {
        androidx.fragment.app.DialogFragment d = dialog(((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager(), tag);
        return texts(laidOut((ViewGroup) d.getDialog().findViewById(R.id.recycler_view)));
    }

    /** Taps a row of the form's selection dialog with the tag given. */
    public static void pick(Activity form, String tag, int row) throws Exception {
        androidx.fragment.app.DialogFragment d = dialog(((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager(), tag);
        laidOut((ViewGroup) d.getDialog().findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        StartProgram.settle();
    }

    /** An order sent earlier (from another device) waits at the broker: GARAN, buy 10 at the limit given. */
    public static void waitingOrder(String limit) {
        TradingCalls.books.send(new java.util.HashMap<>(Map.of("AccountID", "4100200", "Symbol", "GARAN", "Side", "1",
                "OrderType", "2", "Quantity", "10", "LimitPrice", limit)));
    }

    /** Lays a list out on a tall screen, so that all its rows are there to tap. */
    public static <T extends ViewGroup> T laidOut(T list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    /** Lays the screen out on a phone's 1080 x 1920 and returns the rows its list shows whole there, in order. */
    public static java.util.List<android.view.View> shownRows(Activity screen, int listId) {
        android.view.View root = screen.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = screen.findViewById(listId);
        // the list laid out again at the height the screen gives it, as a device's next layout pass does: a row that fills it shows alone
        list.forceLayout();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        java.util.List<android.view.View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).getTop() >= 0 && list.getChildAt(i).getBottom() <= list.getHeight()) rows.add(list.getChildAt(i));
        return rows;
    }

    /** A finger's tap on the control where a phone's 1080 x 1920 screen shows it (it must lie there, with a size). */
    public static void tapOnScreen(Activity screen, android.view.View control) throws Exception {
        android.view.View root = screen.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue("not on the screen: " + control, control.isShown() && control.getWidth() > 0 && control.getHeight() > 0 && at[1] + control.getHeight() <= 1920);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        StartProgram.settle();
    }

    /**
     * Trade menu "Stock Order": pick the symbol, buy, step price and quantity, tick the credit box, price and quantity (the form's
     * price and quantity inputs sit under the ids lowText/closeText), "Order" opens the review, its button sends; the broker
     * books the order as waiting (limit 98 under the market's 99.15), and My Orders shows it in the waiting tab, a
     * filled and a cancelled order in the other two.
     */
    @Test
    public void enterShareOrderReviewSendAndSeeItWaiting() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity form = shareForm(main, R.id.buyButton);
        // The steppers beside the price (99,15) and quantity inputs: price up and down by the tick, quantity up twice and down.
        int[] steppers = {R.id.limitPanel, R.id.panelLayout, R.id.repeatPanel, R.id.repeatPanel, R.id.optionPanel};
        String[] stepped = {"99,20|", "99,15|", "99,15|1", "99,15|2", "99,15|1"};
        for (int i = 0; i < steppers.length; i++) {
            tapOnScreen(form, form.findViewById(steppers[i]));
            assertEquals(stepped[i], ((TextView) form.findViewById(R.id.lowText)).getText() + "|" + ((TextView) form.findViewById(R.id.closeText)).getText());
        }
        // The broker's shares take two transaction types: the box beside "Credit" sends the order as credit.
        assertEquals("Credit||", texts(form.findViewById(R.id.selectionView)));
        tapOnScreen(form, form.findViewById(R.id.checkBox));
        review(form, "98,00", "10");

        // The review shows the order before it goes out; the risk notice was asked first.
        assertEquals("GARAN", lastReceived("Side").get("Symbol"));
        assertEquals("Buy", ((TextView) form.findViewById(R.id.limitText)).getText().toString());
        assertEquals("10", ((TextView) form.findViewById(R.id.askText)).getText().toString());
        assertEquals("98,00", ((TextView) form.findViewById(R.id.closeText)).getText().toString());
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();

        assertSent("Symbol", "GARAN", "Side", "1", "OrderType", "2", "Quantity", "10", "AccountID", "4100200", "TransactionType", "5");
        assertEquals("Your order was sent", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject waiting = TradingCalls.books.orders("4100200", "0", null, null).getAsJsonArray("Item").get(0).getAsJsonObject();
        assertEquals("GARAN", waiting.get("Symbol").getAsString());
        assertEquals(98.0, waiting.get("LimitPrice").getAsDouble(), 0.001);

        // Two orders from another device: a buy above the market's 99.15 fills at once, one at 97 is cancelled.
        waitingOrder("101");
        waitingOrder("97");
        TradingCalls.books.cancel(new java.util.HashMap<>(Map.of("AccountID", "4100200", "OrderID", TradingCalls.books
                .orders("4100200", "0", null, null).getAsJsonArray("Item").get(1).getAsJsonObject().getAsJsonObject("ID").get("OrderID").getAsString())));
        Activity orders = openTradeRow(main, 1);
        FragmentTabHost tabs = orders.findViewById(android.R.id.tabhost);
        assertEquals("Waiting", tabs.getCurrentTabTag());
        String shown = texts(tabs);
        assertTrue(shown, shown.contains("Waiting|") && shown.contains("Filled|") && shown.contains("Cancelled|"));
        assertTrue(shown, shown.contains("Symbol|Side|Quantity|Price|") && shown.contains("GARAN|"));
        assertEquals("4100200", lastReceived("Filter").get("AccountID"));
        tabs.setCurrentTabByTag("Done");
        StartProgram.settle();
        shown = texts(tabs);
        assertTrue(shown, shown.contains("GARAN|Buy|10|101,00|") && !shown.contains("98,00|") && !shown.contains("97,00|"));
        // Its row opens the execution (the broker's sub-order: 10 at 101) on screen beneath it; a second tap closes it.
        RecyclerView filled = orders.findViewById(R.id.orderListRecycler);
        filled.getChildAt(0).findViewById(R.id.orderRowContainer).performClick();
        StartProgram.settle();
        assertEquals("GARAN|Buy|10|101,00|", texts(shownRows(orders, R.id.orderListRecycler).get(1)));
        filled.getChildAt(0).findViewById(R.id.orderRowContainer).performClick();
        StartProgram.settle();
        assertEquals(1, filled.getAdapter().getItemCount());
        tabs.setCurrentTabByTag("Canceled");
        StartProgram.settle();
        shown = texts(tabs);
        assertTrue(shown, shown.contains("GARAN|Buy|10|97,00|") && !shown.contains("98,00|") && !shown.contains("101,00|"));
    }

    /**
     * Stock Order of the second user (analyst) with the company's other order type and time in force (Market, IOC from its lists; the
     * form's closeButton/submitButton open them) and an amount of money typed into the total instead of a
     * quantity: the form turns 1.050 at 99,15 into 10 shares, and the broker books them as a market IOC order of analyst's account.
     */
    @Test
    public void shareOrderByAmountAtMarket() throws Exception {
        Activity form = openTradeRow(StartProgram.toMainScreen("analyst", "analyst7"), 0, "analyst", "analyst7");
        form.findViewById(R.id.symbolLabel).performClick();
        StartProgram.settle();
        pick(form, "SymbolListDialog", 0);
        form.findViewById(R.id.buyButton).performClick();
        StartProgram.settle();
        form.findViewById(R.id.closeButton).performClick();
        StartProgram.settle();
        pick(form, "OrderTypeDialog", 1);
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        pick(form, "OrderTimeDialog", 1);
        // The price and the amount inputs carry their labels; a tap on each takes the typing.
        String shown = texts(form.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Price|-|99,15|+|") && shown.contains("|Amount|0,00|") && shown.contains("|Credit||"));
        tapOnScreen(form, form.findViewById(R.id.lowText));
        assertTrue(form.findViewById(R.id.lowText).hasFocus());
        tapOnScreen(form, form.findViewById(R.id.priceInput));
        assertTrue(form.findViewById(R.id.priceInput).hasFocus());
        ((TextView) form.findViewById(R.id.priceInput)).setText("1050"); // the amount; the form's price is the last 99,15
        ((TextView) form.findViewById(R.id.priceInput)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        StartProgram.settle();
        assertEquals("10", ((TextView) form.findViewById(R.id.closeText)).getText().toString());
        form.findViewById(R.id.orderButton).performClick();
        StartProgram.settle();
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();

        assertSent("Symbol", "GARAN", "Side", "1", "OrderType", "1", "TimeInForce", "3", "Quantity", "10", "AccountID", "4100400");
        assertEquals("GARAN", TradingCalls.books.orders("4100400", "2", null, null).getAsJsonArray("Item").get(0).getAsJsonObject().get("Symbol").getAsString());
    }

    /**
     * Stock Order: the symbol row shows each pick with the quantity available to sell; selling a share no longer held triggers
     * the broker's short-sale notice; accepted, the review sends the order with the notice's key.
     */
    @Test
    public void riskWarningOnAShortSale() throws Exception {
        stubs.config.ConfigServer.set("k010", "portfolioViewType", 1); // the company's default view of lists: cards
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity form = shareForm(main, R.id.sellButton);
        // The symbol row shows the pick with the quantity available to sell beside it, under its word; a tap on the row
        // opens the list again: AKBNK (none held), then GARAN.
        android.view.View symbolRow = (android.view.View) form.findViewById(R.id.symbolLabel).getParent();
        assertEquals("GARAN|Available|1.000|", texts(symbolRow));
        pickSymbol(form, 1);
        assertEquals("AKBNK|Available|0|", texts(symbolRow));
        // Meanwhile the whole GARAN holding is sold at market (from another device).
        TradingCalls.books.send(new java.util.HashMap<>(Map.of("AccountID", "4100200", "Symbol", "GARAN", "Side", "2",
                "OrderType", "1", "Quantity", "1000")));
        pickSymbol(form, 0);
        assertEquals("GARAN|", texts(form.findViewById(R.id.quantityErrorView)));
        review(form, "100,00", "10");

        androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String shown = texts(notice.getWindow().getDecorView());
        assertTrue(shown, shown.contains("GARAN is not in your portfolio: the order counts as a short sale.|"));
        notice.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        StartProgram.settle();
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();

        assertSent("Side", "2", "9000", "SHORT-GARAN");
        assertEquals("Your order was sent", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Positions in the card view: GARAN is gone; THYAO's card shows the company's columns.
        String cards = texts(laidOut((RecyclerView) openTradeRow(main, 3).findViewById(R.id.recyclerView)));
        assertTrue(cards, cards.startsWith("Symbol|THYAO|Quantity|200|") && !cards.contains("GARAN"));
    }

    /** My Orders -> the first row's detail -> its menu (which offers cancel and modify) -> the menu row given. */
    public static Activity orderMenu(Activity main, int row) throws Exception {
        return orderMenu(main, 1, "GARAN", row);
    }

    /** The order list of the trade menu's row given -> the first order's detail (of the symbol, its fields one under another) -> its menu -> the menu row given. */
    public static Activity orderMenu(Activity main, int tradeRow, String symbol, int row) throws Exception {
        Activity orders = openTradeRow(main, tradeRow);
        RecyclerView list = laidOut(orders.findViewById(R.id.orderListRecycler));
        list.getChildAt(0).findViewById(R.id.orderRowContainer).performClick();
        StartProgram.settle();
        Activity detail = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(texts(detail.getWindow().getDecorView()).contains(symbol + "|"));
        assertTrue(((ViewGroup) detail.findViewById(R.id.orderDetailRecycler)).getChildCount() > 1); // its rows wrap their content
        shadowOf(detail).clickMenuItem(R.id.mOrderSelected);
        StartProgram.settle();
        androidx.fragment.app.DialogFragment menu = dialog(((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager(), "DlgPeriod");
        RecyclerView rows = laidOut(menu.getDialog().findViewById(R.id.recycler_view));
        String offered = texts(rows);
        assertTrue(offered, offered.startsWith("Cancel|Modify|"));
        rows.getChildAt(row).performClick();
        StartProgram.settle();
        return detail;
    }

    /** My Orders: a waiting order's row opens its detail; its menu offers cancel and modify; cancel, confirmed, cancels it at the broker. */
    @Test
    public void oneOrdersMenuAndCancel() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        waitingOrder("98");
        Activity detail = orderMenu(main, 0);
        // The cancel screen lists the order's fields, all on a phone screen.
        java.util.List<android.view.View> fields = shownRows(detail, R.id.orderParameterList);
        assertEquals(4, fields.size());
        assertTrue(texts(fields.get(0)), texts(fields.get(0)).startsWith("Symbol|GARAN|"));
        detail.findViewById(R.id.cancelButton).performClick();
        StartProgram.settle();

        Map<String, String> cancel = lastReceived("OrderID");
        assertEquals("O1001", cancel.get("OrderID"));
        assertEquals("4100200", cancel.get("AccountID"));
        assertEquals("4", TradingCalls.books.orders("4100200", "4", null, null).getAsJsonArray("Item").get(0).getAsJsonObject().get("OrderStatus").getAsString());
    }

    /** My Orders: a waiting order's menu "Modify" opens the share order editor; the new price and quantity go to the broker. */
    @Test
    public void modifyAWaitingOrder() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        waitingOrder("98");
        Activity editor = orderMenu(main, 1);
        // A finger's taps: the window is in touch mode, where a cleared focus stays cleared.
        editor.getWindow().getDecorView().getViewRootImpl().touchModeChanged(true);
        StartProgram.settle();
        assertTrue(texts(editor.getWindow().getDecorView()).contains("GARAN (O1001)|"));
        // The editor's quantity and price inputs sit under the ids price_input and quantity_input (their
        // labels say which is which); the price shows the symbol's two decimals (its fraction in the symbol cache).
        assertEquals("98,00", ((TextView) editor.findViewById(R.id.quantity_input)).getText().toString());
        assertTrue(texts(editor.getWindow().getDecorView()).contains("|Quantity|-|10|+|Price|-|98,00|+|Price list|"));
        // The steppers beside the inputs: quantity down and up, price down and up by the tick.
        for (int stepper : new int[] {R.id.time_layout, R.id.order_type_layout, R.id.quantity_layout, R.id.price_layout}) {
            tapOnScreen(editor, editor.findViewById(stepper));
            assertEquals(stepper == R.id.time_layout ? "9" : "10", ((TextView) editor.findViewById(R.id.price_input)).getText().toString());
            assertEquals(stepper == R.id.quantity_layout ? "97,95" : "98,00", ((TextView) editor.findViewById(R.id.quantity_input)).getText().toString());
        }
        // The order time row lists the times; Good Till Date shows the date row, whose picker's day shows in it.
        assertEquals("Daily|", texts(editor.findViewById(R.id.expiry_row)));
        tapOnScreen(editor, editor.findViewById(R.id.expiry_row));
        assertEquals("Daily|Good Till Date|", listed(editor, "OrderTimeDialog"));
        pick(editor, "OrderTimeDialog", 1);
        assertEquals("Good Till Date|", texts(editor.findViewById(R.id.expiry_row)));
        tapOnScreen(editor, editor.findViewById(R.id.price_row));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 11, 31);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
        assertEquals("31.12.2027|", texts(editor.findViewById(R.id.price_row)));
        // The price list's rows show the prices; a pick puts its price in the input.
        tapOnScreen(editor, editor.findViewById(R.id.order_type_row));
        String prices = listed(editor, "PriceListDialog");
        assertTrue(prices, prices.startsWith("88,60|88,65|"));
        pick(editor, "PriceListDialog", 1);
        assertEquals("88,65", ((TextView) editor.findViewById(R.id.quantity_input)).getText().toString());
        type(editor, R.id.price_input, "20");
        type(editor, R.id.quantity_input, "97,50");
        editor.findViewById(R.id.price_input).requestFocus();
        StartProgram.settle();
        assertEquals("Modify|", texts(editor.findViewById(R.id.submit_row)));
        tapOnScreen(editor, editor.findViewById(R.id.submit_row));
        assertEquals("20", ((TextView) editor.findViewById(R.id.askText)).getText().toString());
        editor.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();

        Map<String, String> modify = lastReceived("PricePrev");
        assertEquals("97.5", modify.get("LimitPrice"));
        assertEquals("98.0", modify.get("PricePrev"));
        assertEquals("O1001", modify.get("OrderID"));
        assertEquals("Your order was modified", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject order = TradingCalls.books.orders("4100200", "0", null, null).getAsJsonArray("Item").get(0).getAsJsonObject();
        assertEquals(20.0, order.get("OrderQty").getAsDouble(), 0.001);
        assertEquals(97.5, order.get("LimitPrice").getAsDouble(), 0.001);
    }

    /**
     * Trade menu "Park Orders" lists the orders parked at the broker; a row's send action asks the
     * risk notice, shows the review, and its button sends the order; a row's delete action deletes it;
     * the menu's "send" sends all listed at once (the collective screen); the header's last column turns through the broker's
     * columns. "Empty Portfolio" lists the holdings to sell, each with its check box; its select button asks to confirm.
     */
    @Test
    public void parkOrdersAndEmptyPortfolio() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        for (String limit : new String[] {"97", "96", "95"})
            TradingCalls.books.park(new java.util.HashMap<>(Map.of("AccountID", "4100200", "Action", "I", "Symbol", "GARAN", "Side", "1",
                    "ExchangeID", "4", "OrderType", "2", "Quantity", "10", "LimitPrice", limit, "TimeInForce", "0", "TransactionType", "1")));
        Activity park = openTradeRow(main, 4);
        RecyclerView list = laidOut(park.findViewById(R.id.rvParkOrders));
        assertTrue(texts(list), texts(list).contains("GARAN|Buy|10|97,00|"));
        // A tap on the header's last column turns it to the broker's next columns, and round again.
        for (String column : new String[] {"Validity|", "Order Type|", "Price|"}) {
            tapOnScreen(park, park.findViewById(R.id.rlChangingColumn));
            assertEquals("Symbol|Side|Quantity|" + column, texts(park.findViewById(R.id.llColumns)));
        }
        // The row's swipe actions: send, then delete.
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        StartProgram.settle();
        assertEquals("10", ((TextView) park.findViewById(R.id.askText)).getText().toString());
        // The review shows the symbol and, beside it, the total of 10 at 97.
        assertEquals("GARAN", ((TextView) park.findViewById(R.id.marginText)).getText().toString());
        assertEquals("970,00 TL", ((TextView) park.findViewById(R.id.totalText)).getText().toString());
        park.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        assertSent("Symbol", "GARAN", "LimitPrice", "97.0");
        assertEquals("Your order was sent", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The second row's delete action deletes that park order at the broker.
        park = openTradeRow(main, 4);
        list = laidOut(park.findViewById(R.id.rvParkOrders));
        ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getChildAt(1).performClick();
        StartProgram.settle();
        assertEquals("D", lastReceived("Key").get("Action"));
        assertEquals(2, TradingCalls.books.parkList("4100200").getAsJsonArray("Item").size());
        // The menu's "send" sends the listed park orders at once, all selected, after one confirmation.
        shadowOf(park).clickMenuItem(R.id.showMore);
        StartProgram.settle();
        android.widget.PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        laidOut((ViewGroup) more.getContentView().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        StartProgram.settle();
        Activity bulk = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        bulk.findViewById(R.id.collectiveOrderFragment_textView_ok).performClick();
        StartProgram.settle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
        com.google.gson.JsonArray waiting = TradingCalls.books.orders("4100200", "0", null, null).getAsJsonArray("Item");
        assertEquals(3, waiting.size()); // the one sent first, then the two park orders left
        assertEquals(95.0, waiting.get(2).getAsJsonObject().get("LimitPrice").getAsDouble(), 0.001);

        Activity empty = openTradeRow(main, 5);
        RecyclerView rows = empty.findViewById(R.id.rv_empty_portfolio);
        assertEquals("Select", ((TextView) empty.findViewById(R.id.btn_active)).getText().toString());
        String shown = texts(rows);
        assertTrue(shown, shown.contains("GARAN|1000|99.150,00|") && shown.contains("THYAO|200|"));
        assertTrue(((android.widget.CheckBox) rows.getChildAt(0).findViewById(R.id.cb_empty_portfolio)).isChecked());
        tapOnScreen(empty, empty.findViewById(R.id.btn_active));
        assertEquals(empty.getString(R.string.std_empty_portfolio_dialog_text),
                ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** An order's menu "Cancel all [GARAN - BUY]" opens the collective screen with the symbol's waiting buy orders; its button cancels them one after another at the broker. */
    @Test
    public void cancelAllOrdersOfASymbol() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        waitingOrder("98");
        waitingOrder("97");
        orderMenu(main, 2);
        Activity bulk = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(2, shownRows(bulk, R.id.bulkOrderList).size()); // both orders on a phone screen
        RecyclerView list = laidOut(bulk.findViewById(R.id.bulkOrderList));
        String shown = texts(list);
        assertTrue(shown, shown.contains("O1001|GARAN|"));
        tapOnScreen(bulk, bulk.findViewById(R.id.collectiveOrderFragment_textView_ok));
        assertEquals("Your order was cancelled", ((TextView) list.getChildAt(0).findViewById(R.id.bulkOrderDescription)).getText().toString());
        com.google.gson.JsonArray cancelled = TradingCalls.books.orders("4100200", "4", null, null).getAsJsonArray("Item");
        assertEquals(2, cancelled.size());
        assertEquals("O1002", lastReceived("OrderID").get("OrderID"));
    }

    /** Trade menu "Statement": the broker's report of the last week (the screen's default range), its header row first; "Past Orders": the orders of a range. */
    @Test
    public void statementOfTheLastWeek() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        // THYAO bought today from another device (a market order fills at once), so that the week has a trade on any date
        TradingCalls.books.send(new java.util.HashMap<>(Map.of("AccountID", "4100200", "Symbol", "THYAO", "Side", "1", "OrderType", "1", "Quantity", "10")));
        Activity report = openTradeRow(main, 6);
        String shown = texts(report.getWindow().getDecorView());
        Map<String, String> asked = lastReceived("StartDate");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
        assertEquals(day.format(new java.util.Date()), asked.get("EndDate"));
        assertEquals(day.format(new java.util.Date(System.currentTimeMillis() - 7 * 86400000L)), asked.get("StartDate"));
        assertEquals("4100200", asked.get("AccountID"));
        assertTrue(shown, shown.contains("|Date|Symbol|"));
        // Its six columns exceed the window of two: the arrows move the window a column on and back.
        tapOnScreen(report, report.findViewById(R.id.expandButton));
        assertEquals("Symbol", ((TextView) report.findViewById(R.id.summaryText1)).getText().toString());
        tapOnScreen(report, report.findViewById(R.id.collapseButton));
        assertEquals("Date", ((TextView) report.findViewById(R.id.summaryText1)).getText().toString());

        // The header e-mails the statement of the range; a row opens the report of its symbol (the menu's detail type),
        // its header row in the list (the summary row is the main report's), without the arrows.
        assertEquals("Send by e-mail", ((TextView) report.findViewById(R.id.headerText)).getText().toString());
        tapOnScreen(report, report.findViewById(R.id.headerText));
        assertEquals(report.getString(R.string.export_sent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        laidOut((RecyclerView) report.findViewById(R.id.reportRecycler)).getChildAt(0).performClick();
        StartProgram.settle();
        Activity symbol = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("THYAO", lastReceived("StartDate").get("Symbol"));
        assertEquals("2", lastReceived("StartDate").get("SubType"));
        assertEquals(2, shownRows(symbol, R.id.reportRecycler).size()); // the header row and the trade, on a phone screen
        String rows = texts(laidOut((RecyclerView) symbol.findViewById(R.id.reportRecycler)));
        assertTrue(rows, rows.startsWith("Date|Symbol|Side|"));
        assertFalse(symbol.findViewById(R.id.expandButton).isShown() || symbol.findViewById(R.id.collapseButton).isShown());

        // "Past Orders": the filled and cancelled orders of a date range, today's first; a start a week back, then
        // the range's refresh (a word beside the dates), asks the broker for the week; both orders of the week show, and
        // the THYAO row opens its execution on screen beneath it.
        TradingCalls.books.send(new java.util.HashMap<>(Map.of("AccountID", "4100200", "Symbol", "GARAN", "Side", "1", "OrderType", "1", "Quantity", "10")));
        Activity past = openTradeRow(main, 13);
        assertTrue(texts(past.getWindow().getDecorView()).contains("Past Orders|"));
        assertEquals("2:4AddChain", lastReceived("Filter").get("Filter"));
        past.findViewById(R.id.date_picker_startView).performClick();
        StartProgram.settle();
        java.util.Calendar weekBack = java.util.Calendar.getInstance();
        weekBack.add(java.util.Calendar.DAY_OF_MONTH, -7);
        android.app.DatePickerDialog start = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        start.updateDate(weekBack.get(java.util.Calendar.YEAR), weekBack.get(java.util.Calendar.MONTH), weekBack.get(java.util.Calendar.DAY_OF_MONTH));
        start.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
        TextView refresh = past.findViewById(R.id.date_picker_separatorView);
        assertTrue(refresh.isShown() && refresh.getWidth() > 0);
        assertEquals("Refresh", refresh.getText().toString());
        refresh.performClick();
        StartProgram.settle();
        assertEquals(day.format(weekBack.getTime()), lastReceived("Filter").get("StartDate"));
        assertEquals(day.format(new java.util.Date()), lastReceived("Filter").get("EndDate"));
        RecyclerView orders = past.findViewById(R.id.orderListRecycler);
        java.util.List<android.view.View> pastRows = shownRows(past, R.id.orderListRecycler);
        assertEquals(2, pastRows.size());
        assertTrue(texts(orders), texts(pastRows.get(0)).startsWith("THYAO|Buy|10|") && texts(pastRows.get(1)).startsWith("GARAN|Buy|10|"));
        pastRows.get(0).findViewById(R.id.orderRowContainer).performClick();
        StartProgram.settle();
        pastRows = shownRows(past, R.id.orderListRecycler);
        assertEquals(3, pastRows.size());
        assertTrue(texts(orders), texts(pastRows.get(1)).startsWith("THYAO|Buy|10|") && texts(pastRows.get(2)).startsWith("GARAN|Buy|10|"));

        // The statement's header row names the account; a tap there chooses demo's second account, whose statement it asks for.
        TextView account = report.findViewById(R.id.tvAccounNo);
        assertEquals("Account No: 100200-1", account.getText().toString());
        tapOnScreen(report, report.findViewById(R.id.childActivity_linearlayout_accountPart));
        pick(report, "TAG_ACCOUNT_LIST_DIALOG", 1);
        assertEquals("Account No: 100200-2", account.getText().toString());
        assertEquals("4100201", lastReceived("StartDate").get("AccountID"));
    }

    /** Trade menu "Positions" lists the broker's holdings with the company's columns (its arrows move them to P/L and back), a row opens its detail and sale (no close or reverse for a share); "Portfolio" shows the share account summary ("BB"), "VIOP Collateral" the VIOP one. */
    @Test
    public void positionsAndAccountSummary() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        String summary = texts(openTradeRow(main, 2).getWindow().getDecorView());
        assertTrue(summary, summary.contains("Cash|250.000,00|"));
        assertEquals("F", lastReceived("Action").get("Action"));
        assertEquals("BB", lastReceived("Action").get("MsgType"));

        // "VIOP Collateral" (the summary row on exchange 9) shows the VIOP account's balance (before the sale
        // below: the share order form makes the shares account the current one).
        String collateral = texts(openTradeRow(main, 9).getWindow().getDecorView());
        assertTrue(collateral, collateral.contains("VIOP Collateral|") && collateral.contains("Cash|50.000,00|"));
        assertEquals("9100200", lastReceived("Action").get("AccountID"));

        Activity list = openTradeRow(main, 3);
        String positions = texts(list.getWindow().getDecorView());
        assertTrue(positions, positions.contains("Symbol|Quantity|Cost|Last|GARAN|1.000|92,40|99,15|"));
        // The arrows beside the columns move them a column on (to P/L) and back.
        tapOnScreen(list, list.findViewById(R.id.secondaryIcon));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Symbol|Cost|Last|P/L|GARAN|92,40|99,15|6.750,00|"));
        tapOnScreen(list, list.findViewById(R.id.primaryIcon));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Symbol|Quantity|Cost|Last|GARAN|1.000|92,40|99,15|"));
        // A row opens the position's detail (its columns); "sell" there opens the share order form with the holding's quantity.
        laidOut((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        StartProgram.settle();
        String detail = texts(laidOut((RecyclerView) list.findViewById(R.id.orderLoaderRecycler)));
        assertTrue(detail, detail.startsWith("Symbol|GARAN|"));
        assertFalse(list.findViewById(R.id.btnClose).isShown() || list.findViewById(R.id.btnReverse).isShown()); // VIOP positions only
        list.findViewById(R.id.btnSell).performClick();
        StartProgram.settle();
        assertEquals("1.000", ((TextView) list.findViewById(R.id.closeText)).getText().toString());
        assertTrue(texts(list.getWindow().getDecorView()).contains("|GARAN|"));
    }

    /**
     * Trade menu "VIOP Order": the contract is chosen on the form's rows (market, then underlying,
     * then its contracts in the symbol list); buy 2 at 10.350 as a short sale conditional (stop limit) order in the day and evening
     * sessions, review, send: the broker gets the VIOP order with its type, trigger and session on the account's exchange 9 number.
     * Trade > Positions then lists the shares of the same account (its exchange 4 number).
     */
    @Test
    public void viopOrder() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity form = openTradeRow(main, 7);
        // Each row shows its word and opens its list at a finger's tap; the pick shows in the row.
        tapOnScreen(form, form.findViewById(R.id.priceRow));
        pick(form, "MarketsDialog", 0);
        tapOnScreen(form, form.findViewById(R.id.dateRow));
        pick(form, "UnderlyingsDialog", 1);
        tapOnScreen(form, form.findViewById(R.id.rightLayout));
        pick(form, "SymbolListDialog", 0);
        assertEquals("Futures and Options Market|XU030|F_XU0301224|Available|0|", texts(form.findViewById(R.id.priceRow))
                + texts(form.findViewById(R.id.dateRow)) + texts(form.findViewById(R.id.rightLayout)));
        assertEquals("Normal||", texts(form.findViewById(R.id.selectionView)));
        form.findViewById(R.id.buyButton).performClick();
        StartProgram.settle();
        // The steppers beside the price (the contract's 10.358,25) and quantity inputs: price up and down by the tick, quantity up twice and down.
        int[] steppers = {R.id.limitPanel, R.id.panelLayout, R.id.repeatPanel, R.id.repeatPanel, R.id.optionPanel};
        String[] stepped = {"10358,26|", "10358,25|", "10358,25|1", "10358,25|2", "10358,25|1"};
        for (int i = 0; i < steppers.length; i++) {
            tapOnScreen(form, form.findViewById(steppers[i]));
            assertEquals(stepped[i], ((TextView) form.findViewById(R.id.lowText)).getText() + "|" + ((TextView) form.findViewById(R.id.closeText)).getText());
        }
        // The broker's VIOP takes three transaction types: the row opens their list; the pick shows in the row.
        tapOnScreen(form, form.findViewById(R.id.selectionView));
        assertEquals("Normal|Credit|Short Sale|", listed(form, "TransactionTypeListDialog"));
        pick(form, "TransactionTypeListDialog", 2);
        assertEquals("Normal|Short Sale|", texts(form.findViewById(R.id.selectionView)));
        // The condition's rows: the symbol type, a symbol of that type, its price type; the "+" and "-" beside the price step it by the tick.
        tapOnScreen(form, form.findViewById(R.id.quantityRow));
        assertEquals("Futures|Options|Shares|", listed(form, "SymbolTypeDialog"));
        pick(form, "SymbolTypeDialog", 0);
        tapOnScreen(form, form.findViewById(R.id.conditionRow));
        pick(form, "ConditionalSymbolDialog", 0);
        tapOnScreen(form, form.findViewById(R.id.orderTypeRow));
        pick(form, "ConditionalPriceTypeDialog", 2);
        assertEquals("Futures|F_THYAO1224|Last Transaction|", texts(form.findViewById(R.id.quantityRow))
                + texts(form.findViewById(R.id.conditionRow)) + texts(form.findViewById(R.id.orderTypeRow)));
        tapOnScreen(form, form.findViewById(R.id.leftLayout));
        assertEquals("288,46", ((TextView) form.findViewById(R.id.priceInput2)).getText().toString());
        tapOnScreen(form, form.findViewById(R.id.accountRow));
        assertEquals("288,45", ((TextView) form.findViewById(R.id.priceInput2)).getText().toString());
        // The order type "Stop Limit" opens the condition: by default the contract's own best offer rising from its ask (the broker's quote).
        form.findViewById(R.id.closeButton).performClick();
        StartProgram.settle();
        pick(form, "OrderTypeDialog", 1);
        // The contract also trades in the evening (its multiSession flag; the company allows after-hours trading): the row adds that session.
        form.findViewById(R.id.v_viop_after_hours).performClick();
        review(form, "10.350,00", "2");
        String review = texts(form.getWindow().getDecorView());
        assertTrue(review, review.contains("Best Sell Price||Up Direction|10.358,50|F_XU0301224|Buy|Evening session||||2|Stop Limit||10.350,00|"));
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();

        assertSent("Symbol", "F_XU0301224", "ExchangeID", "9", "AccountID", "9100200", "LimitPrice", "10350.0", "Quantity", "2",
                "OrderType", "4", "TriggerSymbol", "F_XU0301224", "TriggerType", "3", "StopPrice", "10358.5", "TradingSessionId", "1",
                "TransactionType", "2");
        assertEquals("Your order was sent", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        String positions = texts(laidOut((RecyclerView) openTradeRow(main, 3).findViewById(R.id.recyclerView)));
        assertEquals("4100200", lastReceived("Action").get("AccountID"));
        assertTrue(positions, positions.startsWith("GARAN|1.000|92,40|99,15|THYAO|200|"));
    }

    /** My Page: a row's swipe actions, "sell", the broker sign-in, then the share order form for that symbol and side; its review shows the sale. */
    @Test
    public void quickSellFromMyPage() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ViewGroup rows = laidOut((ViewGroup) main.findViewById(R.id.rvSymbolList));
        com.evrozo.mobileiq.view.mypage.MarketScreensTest.swipeLeft(rows.getChildAt(0));
        StartProgram.settle();
        rows.getChildAt(0).findViewWithTag("sell").performClick();
        StartProgram.settle();
        Activity form = StartProgram.open(afterBrokerLogin(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        // The form holds GARAN and the sell side; the user gives price and quantity.
        assertTrue(texts(form.getWindow().getDecorView()).contains("|GARAN|"));
        review(form, "100,00", "10");
        assertEquals("GARAN", lastReceived("Side").get("Symbol"));
        assertEquals("Sell", ((TextView) form.findViewById(R.id.limitText)).getText().toString());
        assertEquals("10", ((TextView) form.findViewById(R.id.askText)).getText().toString());
    }

    /**
     * An order's menu "Modify all [GARAN - BUY]" opens the collective screen in its update form with the
     * symbol's waiting buy orders, the chosen order's price to change (the screen's price input
     * sits under the id bulkQuantityInput), or one picked from its price list; its OK changes each order's price at the broker.
     */
    @Test
    public void modifyAllOrdersOfASymbol() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        waitingOrder("98");
        waitingOrder("97");
        orderMenu(main, 4);
        Activity bulk = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TextView price = bulk.findViewById(R.id.bulkQuantityInput);
        assertEquals("98,00", price.getText().toString());
        // "Price list" offers the prices between the symbol's limits, lowest first; the first one picked becomes the price.
        tapOnScreen(bulk, bulk.findViewById(R.id.bulkLimitInfoLayout));
        pick(bulk, "PriceListDialog", 0);
        assertEquals("88,60", price.getText().toString());
        assertEquals("OK", ((TextView) bulk.findViewById(R.id.collectiveOrderFragment_textView_ok)).getText().toString());
        tapOnScreen(bulk, bulk.findViewById(R.id.collectiveOrderFragment_textView_ok));
        assertEquals("88.6", lastReceived("PricePrev").get("LimitPrice"));
        com.google.gson.JsonArray waiting = TradingCalls.books.orders("4100200", "0", null, null).getAsJsonArray("Item");
        assertEquals(2, waiting.size());
        for (com.google.gson.JsonElement o : waiting)
            assertEquals(88.60, o.getAsJsonObject().get("LimitPrice").getAsDouble(), 0.001);
    }

    /** The shares' exchange allows order chains: a waiting buy's menu offers "Chain order" last; it opens the share order form on the sell side; the order sent names the waiting one as its parent. */
    @Test
    public void chainedOrder() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        waitingOrder("98");
        orderMenu(main, 6);
        Activity form = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        review(form, "101,00", "10");
        assertEquals("C.Sell", ((TextView) form.findViewById(R.id.limitText)).getText().toString()); // the review marks a chained order
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        assertSent("Symbol", "GARAN", "Side", "2", "ParentRef", "O1001");
    }

    /**
     * The Warrants tab's menu "Warrant Order": the broker sign-in, then the share order form listing the warrants only; buy
     * one good till a date as an iceberg, review, send; the trade menu's warrant order list shows it.
     */
    @Test
    public void warrantOrder() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        waitingOrder("98");
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StartProgram.settle();
        laidOut((ViewGroup) main.findViewById(R.id.menuRecycler)).getChildAt(2).performClick();
        StartProgram.settle();
        Activity form = StartProgram.open(afterBrokerLogin(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        form.findViewById(R.id.symbolLabel).performClick();
        StartProgram.settle();
        String symbols = texts(laidOut((ViewGroup) dialog(((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager(),
                "SymbolListDialog").getDialog().findViewById(R.id.recycler_view)));
        assertEquals("THYAOV1|ASELSV2|", symbols);
        pick(form, "SymbolListDialog", 1);
        form.findViewById(R.id.buyButton).performClick();
        StartProgram.settle();
        // Good till a week ahead (the shares' time in force list offers it for limit orders; the date button
        // opens the calendar), with 10 of the 100 shown in the book (the iceberg toggle, then the visible quantity).
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        pick(form, "OrderTimeDialog", 1);
        form.findViewById(R.id.dateButton).performClick();
        StartProgram.settle();
        java.util.Calendar weekAhead = java.util.Calendar.getInstance();
        weekAhead.add(java.util.Calendar.DAY_OF_MONTH, 7);
        android.app.DatePickerDialog until = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        until.updateDate(weekAhead.get(java.util.Calendar.YEAR), weekAhead.get(java.util.Calendar.MONTH), weekAhead.get(java.util.Calendar.DAY_OF_MONTH));
        until.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
        form.findViewById(R.id.toggleButton).performClick();
        type(form, R.id.quantityInput, "10");
        review(form, "2,05", "100");
        String review = texts(form.getWindow().getDecorView());
        assertTrue(review, review.contains("|" + new java.text.SimpleDateFormat("dd.MM.yyyy").format(weekAhead.getTime()) + "|")
                && review.contains("|10|ASELSV2|Good Till Date|"));
        form.findViewById(R.id.submitButton).performClick();
        StartProgram.settle();
        assertSent("Symbol", "ASELSV2", "Side", "1", "Quantity", "100", "TimeInForce", "6",
                "ExpireDate", new java.text.SimpleDateFormat("yyyyMMdd").format(weekAhead.getTime()), "MaxFloor", "10");

        // The trade menu's "Warrant Orders" (its sub type V) lists the warrant's waiting order, not the share's.
        String waiting = texts(openTradeRow(main, 14).getWindow().getDecorView());
        assertTrue(waiting, waiting.contains("Warrant Orders|") && waiting.contains("|ASELSV2|Buy|100|2,05|") && !waiting.contains("GARAN"));
    }

    /**
     * The broker "Ikinci Yatirim" keeps its session alive every 2 s (its config's tokenRefreshPeriod, both exchanges):
     * after the sign-in with its customer number the broker gets the refresh of the shares account, then, once it has
     * answered it, of the VIOP account. "Change" (of broker) signs out, and the refreshes stop.
     */
    @Test
    public void sessionKeepAlive() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        main.findViewById(R.id.tvChangeCompany).performClick();
        StartProgram.settle();
        Intent toList = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity list = StartProgram.open(toList);
        ((ViewGroup) list.findViewById(R.id.companyRecycler)).getChildAt(1).performClick();
        StartProgram.settle();
        ViewGroup fields = list.findViewById(R.id.optionLayout);
        ((TextView) fields.getChildAt(0).findViewById(R.id.login_field_input)).setText("100200");
        ((TextView) fields.getChildAt(1).findViewById(R.id.login_field_input)).setText("demo123");
        list.findViewById(R.id.linkText).performClick();
        StartProgram.settle();
        shadowOf(main).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        keptAlive = main;
        for (int i = 0; i < 15 && keepAlives().size() < 2; i++) StartProgram.settle(); // the app's thread sleeps in wall-clock time
        assertEquals(java.util.List.of("4", "9"), keepAlives().subList(0, 2));

        main.findViewById(R.id.tvChangeCompany).performClick();
        keptAlive = null;
        StartProgram.settle();
        StartProgram.settle();
        int sent = keepAlives().size();
        for (int i = 0; i < 3; i++) StartProgram.settle();
        assertEquals(sent, keepAlives().size());
    }

    /** The exchanges of the keep-alive forms the broker received (ExchangeID alone besides the common fields). */
    static java.util.List<String> keepAlives() {
        java.util.List<String> exchanges = new java.util.ArrayList<>();
        for (Map<String, String> f : TradingCalls.received)
            if (stubs.bridge.BridgeServer.extraKeys(f).equals(java.util.Set.of("ExchangeID"))) exchanges.add(f.get("ExchangeID"));
        return exchanges;
    }

    /** A VIOP position's detail (trade menu "VIOP Positions"), its fields one under another; "close" and "reverse" open the VIOP form on the other side with the net quantity and twice it. */
    @Test
    public void positionDetailCloseAndReverse() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        TradingCalls.books.send(new java.util.HashMap<>(Map.of("AccountID", "9100200", "ExchangeID", "9", "Symbol", "F_XU0301224",
                "Side", "1", "OrderType", "1", "Quantity", "2")));
        Activity list = openTradeRow(main, 12);
        laidOut((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        StartProgram.settle();
        java.util.List<android.view.View> fields = shownRows(list, R.id.orderLoaderRecycler);
        assertEquals(5, fields.size());
        assertEquals("Quantity|2|", texts(fields.get(1)));
        for (int button : new int[] {R.id.btnClose, R.id.btnReverse}) { // back from the form returns to the detail
            list.findViewById(button).performClick();
            StartProgram.settle();
            assertTrue(list.findViewById(R.id.sellButton).isSelected());
            assertEquals(button == R.id.btnClose ? "2" : "4", ((TextView) list.findViewById(R.id.closeText)).getText().toString());
            list.onBackPressed();
            StartProgram.settle();
        }
    }
}
