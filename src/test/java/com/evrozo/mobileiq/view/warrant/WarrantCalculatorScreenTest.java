package com.evrozo.mobileiq.view.warrant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The Warrants tab's "Warrant Calculator" row from the start: the calculator opens with today's
 * reference date and its stepped inputs, the warrant picker lists the warrants of the data set,
 * and a picked warrant's data fill the inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class WarrantCalculatorScreenTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    @Test
    public void calculatorOpensWithTheWarrantPicker() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StartProgram.settle();
        ViewGroup menu = main.findViewById(R.id.menuRecycler);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1600);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("Warrant Calculator".contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.menuTitle)).getText())) menu.getChildAt(i).performClick();
        }
        StartProgram.settle();
        Activity calc = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()),
                ((TextView) calc.findViewById(R.id.reference_date_text)).getText().toString());
        calc.findViewById(R.id.header).performClick();
        StartProgram.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup picks = dialog.findViewById(R.id.recycler_view);
        picks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        picks.layout(0, 0, 1080, 1600);
        // The picker lists the warrants (symbol type V) of the local symbol table the sign-in filled from the data set.
        assertEquals(2, picks.getChildCount());
        assertEquals("ASELSV2", ((TextView) picks.getChildAt(0).findViewById(R.id.item_description)).getText().toString());
        assertEquals("THYAO ALIM VARANTI", ((TextView) picks.getChildAt(1).findViewById(R.id.item_symbol_desc)).getText().toString());
        // Picking a warrant loads its data from the analyst stand-in into the stepped inputs.
        picks.getChildAt(0).performClick();
        StartProgram.settle();
        assertEquals("ASELSV2", ((TextView) calc.findViewById(R.id.warrant_text)).getText().toString());
        assertEquals("66.80", ((TextView) calc.findViewById(R.id.underlying_input)).getText().toString());
    }
}
