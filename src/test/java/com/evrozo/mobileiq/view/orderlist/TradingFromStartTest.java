package com.evrozo.mobileiq.view.orderlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentTabHost;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.StartProgram;
import stubs.Stubs;

@RunWith(RobolectricTestRunner.class)
public class TradingFromStartTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    /** Taps a row of the trade menu; on the broker login it opens, signs in with the demo account; returns the row's screen. */
    static Activity openTradeRow(Activity main, int row) throws Exception {
        androidx.recyclerview.widget.RecyclerView rows = main.findViewById(R.id.menuRecycler);
        rows.getChildAt(row).performClick();
        StartProgram.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if ("com.evrozo.mobileiq.view.login.LoginEntryFragment".equals(next.getStringExtra("Fragment"))) {
            Activity login = StartProgram.open(next);
            android.view.ViewGroup fields = login.findViewById(R.id.optionLayout);
            ((android.widget.TextView) fields.getChildAt(0)).setText("demo");
            ((android.widget.TextView) fields.getChildAt(1)).setText("demo123");
            login.findViewById(R.id.linkText).performClick();
            StartProgram.settle();
            StartProgram.settle();
            System.out.println("LOGIN RESULT " + shadowOf(login).getResultCode() + " finishing " + login.isFinishing());
            shadowOf(main).receiveResult(next, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            StartProgram.settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("OPEN " + next + " " + next.getExtras());
        return StartProgram.open(next);
    }

    @Test
    public void explore() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        new File("target/p5").mkdirs();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("CompanyTag");
        StartProgram.settle();
        StartProgram.capture(main, new File("target/p5/trade"));
        Activity orders = openTradeRow(main, 1);
        StartProgram.capture(orders, new File("target/p5/orders"));
    }
}
