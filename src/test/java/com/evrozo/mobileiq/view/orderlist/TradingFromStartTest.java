package com.evrozo.mobileiq.view.orderlist;

import static org.junit.Assert.assertEquals;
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

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    /** Opens the "Trade" tab and taps a row of its menu; signs in to the broker when the menu asks; returns the row's screen. */
    static Activity openTradeRow(Activity main, int row) throws Exception {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        ((RecyclerView) main.findViewById(R.id.menuRecycler)).getChildAt(row).performClick();
        StartProgram.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if ("com.evrozo.mobileiq.view.login.LoginEntryFragment".equals(next.getStringExtra("Fragment"))) {
            Activity login = StartProgram.open(next);
            ViewGroup fields = login.findViewById(R.id.optionLayout);
            ((TextView) fields.getChildAt(0)).setText("demo");
            ((TextView) fields.getChildAt(1)).setText("demo123");
            login.findViewById(R.id.linkText).performClick();
            StartProgram.settle();
            shadowOf(main).receiveResult(next, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            StartProgram.settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return StartProgram.open(next);
    }

    /** The texts a screen part shows, in view order. */
    static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == android.view.View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static Map<String, String> lastReceived(String key) {
        for (int i = TradingCalls.received.size() - 1; i >= 0; i--)
            if (TradingCalls.received.get(i).containsKey(key)) return TradingCalls.received.get(i);
        throw new AssertionError("the broker received no form with " + key);
    }

    @Test
    public void ordersInThreeTabs() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity orders = openTradeRow(main, 1);

        FragmentTabHost tabs = orders.findViewById(android.R.id.tabhost);
        assertEquals("Waiting", tabs.getCurrentTabTag());
        String shown = texts(tabs);
        assertTrue(shown, shown.contains("Order list waiting") && shown.contains("Order list happened") && shown.contains("Order list canceled"));
        assertEquals("Orders: 100200-1", ((TextView) orders.findViewById(R.id.orderListTitle)).getText().toString());
        ViewGroup columns = orders.findViewById(R.id.orderListColumns);
        assertEquals("Symbol", ((TextView) columns.getChildAt(0).findViewById(R.id.layoutOrderListTitle_textView)).getText().toString());
        // The waiting tab asked the broker for the share account's waiting orders.
        Map<String, String> asked = lastReceived("Filter");
        assertEquals("4100200", asked.get("AccountID"));
        assertEquals("4", asked.get("ExchangeID"));

    }
}
