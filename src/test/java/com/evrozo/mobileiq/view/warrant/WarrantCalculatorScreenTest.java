package com.evrozo.mobileiq.view.warrant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
 * a picked warrant's data fill the inputs, and Calculate shows the priced result, whose graph picker names the
 * five graphs and shows the picked one; the tab's guide page opens a
 * linked PDF through the disk cache; Warrant Ranking's rising, falling and most-traded tabs rank the warrants.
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
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        StartProgram.settle();
        Activity calc = openRow(main, "Warrant Calculator");
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()),
                ((TextView) calc.findViewById(R.id.reference_date_text)).getText().toString());
        // Before a warrant is picked its row says what to pick, beside its icon; a tap on it opens the picker.
        assertEquals("Choose a warrant", ((TextView) calc.findViewById(R.id.warrant_text)).getHint().toString());
        assertNotNull(((android.widget.ImageView) calc.findViewById(R.id.spare_icon)).getDrawable());
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(calc, calc.findViewById(R.id.header));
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
        // A volatility of a lone "." is refused with the volatility message, and no result screen opens.
        TextView volatility = calc.findViewById(R.id.volatility_input);
        String typed = volatility.getText().toString();
        volatility.setText(".");
        calc.findViewById(R.id.calculate_button).performClick();
        StartProgram.settle();
        assertEquals(calc.getString(R.string.volatility_zero), dialogText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        volatility.setText(typed);
        // An underlying price of a lone "." is refused too: the calculator says to check the values.
        ((TextView) calc.findViewById(R.id.underlying_input)).setText(".");
        calc.findViewById(R.id.calculate_button).performClick();
        assertEquals(calc.getString(R.string.validation_error), dialogText());
        ((TextView) calc.findViewById(R.id.underlying_input)).setText("66.80");
        // Calculate opens the result screen, priced by the stand-in: the call (strike 70, ratio 1) is out of the
        // money, so no intrinsic value, and it breaks even at strike + price.
        calc.findViewById(R.id.calculate_button).performClick();
        StartProgram.settle();
        Activity result = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        StartProgram.settle();
        double price = number(result, R.id.warrant_price);
        assertTrue(price > 0);
        assertEquals(0.0, number(result, R.id.intrinsic_value), 1e-9);
        assertEquals(70 + price, number(result, R.id.break_even), 0.01);
        // The graph title opens the graph picker: the five graph types by name; Delta shows the delta graph.
        assertEquals("Warrant Price", ((TextView) result.findViewById(R.id.greek_title)).getText().toString());
        result.findViewById(R.id.greek_title).performClick();
        StartProgram.settle();
        ViewGroup graphs = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("[Warrant Price, Delta, Gamma, Theta, Vega]", com.evrozo.mobileiq.view.main.ListRows.texts(graphs, R.id.tv_desc).toString());
        graphs.getChildAt(1).performClick();
        StartProgram.settle();
        assertEquals("Delta", ((TextView) result.findViewById(R.id.greek_title)).getText().toString());
        String page = shadowOf((android.webkit.WebView) result.findViewById(R.id.chart)).getLastLoadDataWithBaseURL().data;
        // The delta graph runs over underlying prices 20 % either side; its middle point is the result's delta.
        String[] deltas = page.replaceAll("(?s).*var yData = '([^']*)'.*", "$1").split(",");
        assertEquals(9, deltas.length);
        assertEquals(number(result, R.id.delta), Double.parseDouble(deltas[4]), 0.005);

        // The tab's "Warrant Guide" page links a PDF: the tapped link is fetched once and shown in the PDF view;
        // tapped again, it comes from the disk cache.
        Activity guide = openRow(main, "Warrant Guide");
        android.webkit.WebView web = guide.findViewById(R.id.web_view);
        String pdf = shadowOf(web).getLastLoadedUrl().replace(".html", ".pdf");
        for (int i = 0; i < 2; i++) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf);
            StartProgram.settle();
        }
        assertEquals(View.VISIBLE, guide.findViewById(R.id.pdf_view).getVisibility());
        assertEquals(1, stubs.config.ConfigServer.requests("warrantguide.pdf"));

        // "Warrant Ranking": the rising and falling tabs rank the data set's warrants by their change (stand-in's ranking).
        Activity ranking = openRow(main, "Warrant Ranking");
        assertEquals("[THYAOV1]", com.evrozo.mobileiq.view.main.ListRows.texts(ranking.findViewById(R.id.recyclerView), R.id.firstText).toString());
        ((TabHost) ranking.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        StartProgram.settle();
        assertEquals("[ASELSV2]", com.evrozo.mobileiq.view.main.ListRows.texts(ranking.findViewById(R.id.recyclerView), R.id.firstText).toString());
        // Most traded: by turnover (volume x last), 638,600 against 441,000.
        ((TabHost) ranking.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        StartProgram.settle();
        assertEquals("[ASELSV2, THYAOV1]", com.evrozo.mobileiq.view.main.ListRows.texts(ranking.findViewById(R.id.recyclerView), R.id.firstText).toString());
    }

    /** Taps the row of this title in the Warrants tab's menu and opens the screen it starts. */
    static Activity openRow(Activity main, String title) throws Exception {
        ViewGroup menu = main.findViewById(R.id.menuRecycler);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1600);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.menuTitle)).getText())) menu.getChildAt(i).performClick();
        }
        StartProgram.settle();
        return StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The message of the dialog shown last. */
    static String dialogText() {
        return ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static double number(Activity a, int id) {
        return Double.parseDouble(((TextView) a.findViewById(id)).getText().toString().replace(",", ""));
    }
}
