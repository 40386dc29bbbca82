package com.evrozo.mobileiq.view.symboldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrozo.mobileiq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.StartProgram;
import stubs.Stubs;

/** Symbol detail jobs, from the start: sign in, tap a symbol row of My Page. */
@RunWith(RobolectricTestRunner.class)
public class SymbolDetailStartTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs in and taps the first row (GARAN) of My Page; returns the detail screen. */
    static Activity openDetailFromMyPage() throws Exception {
        return openDetailFromMyPage("demo", "demo123");
    }

    static Activity openDetailFromMyPage(String user, String password) throws Exception {
        return openDetailFromMyPage(user, password, 0);
    }

    /** Signs in and taps the given row of My Page (GARAN, AKBNK, THYAO, ...); returns the detail screen. */
    static Activity openDetailFromMyPage(String user, String password, int row) throws Exception {
        Activity main = StartProgram.toMainScreen(user, password);
        ViewGroup rows = laidOut(main.findViewById(R.id.rvSymbolList));
        tap(rows.getChildAt(row).findViewById(R.id.flContent));
        return openNext();
    }

    /** Opens the screen the app started last (there must be one). */
    static Activity openNext() throws Exception {
        Intent to = next();
        assertNotNull(to);
        return StartProgram.open(to);
    }

    /** A tap on the view, then the app answers. */
    static void press(View v) throws Exception {
        v.performClick();
        StartProgram.settle();
    }

    /** A finger's tap: down and up, then the double-tap wait passes (the rows take taps through a gesture detector). */
    static void tap(android.view.View v) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        StartProgram.settle();
    }

    /** Taps the tab with the given title on the detail screen's tab strip. */
    static void openTab(Activity detail, int title) throws Exception {
        View tab = tab(detail, title);
        if (tab == null) throw new AssertionError("no tab " + detail.getString(title));
        press(tab);
    }

    /** The tab with the given title on the detail screen's tab strip, or null. */
    static View tab(Activity detail, int title) {
        ViewGroup tabs = detail.findViewById(android.R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (text(tabs.getChildAt(i), R.id.tabTitle_textView).equals(detail.getString(title))) return tabs.getChildAt(i);
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of every view with the id under root, in layout order. */
    static java.util.List<String> texts(View root, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /**
     * The detail screen of a My Page row: summary header with the analyst stand-in's price, the buy/sell bar
     * with bid and ask, the general tab's summary table and config-driven detail table; the detail tab's table.
     * The demo account holds no AKD licence, so the AKD tab is not offered.
     */
    @Test
    public void detailOfAMyPageRow() throws Exception {
        Activity detail = openDetailFromMyPage();
        new File("target/p6").mkdirs();
        StartProgram.capture(detail, new File("target/p6/detail"));

        assertEquals("99,15", text(detail, R.id.sd_last_price));
        assertEquals("0,75", text(detail, R.id.sd_change));
        assertEquals("99,10", text(detail, R.id.tv_buy));
        assertEquals("99,15", text(detail, R.id.tv_sell));
        // Each side of the bar says which it is beside its price.
        assertEquals(java.util.List.of("Buy", "99,10"), texts(detail.findViewById(R.id.btn_buy)));
        assertEquals(java.util.List.of("Sell", "99,15"), texts(detail.findViewById(R.id.btn_sell)));
        assertNull(tab(detail, R.string.symbol_detail_akd));

        ViewGroup summary = detail.findViewById(R.id.rcGraphSummary);
        assertEquals("Last", text(summary.getChildAt(0), R.id.tvTitle));
        assertEquals("99,15", text(summary.getChildAt(0), R.id.tvValue));
        View general = detail.findViewById(R.id.symbolDetailView);
        assertEquals(java.util.List.of("Open", "Previous Close", "Low", "High"), texts(general, R.id.sd_cell_title));
        assertEquals("98,40", texts(general, R.id.sd_cell_value).get(1));
        // The balance table: capital and market value (capital x last).
        androidx.recyclerview.widget.RecyclerView balance = laidOut(detail.findViewById(R.id.rvBalanceData));
        assertEquals(java.util.List.of("Capital", "4.200.000.000"), texts(balance.getChildAt(0)));
        assertEquals(java.util.List.of("Market Value", "416.430.000.000"), texts(balance.getChildAt(1)));

        // The line chart: one-minute bars of the day (hh:mm labels); the 1 day button turns it to daily bars (MM/dd).
        android.webkit.WebView chart = detail.findViewById(R.id.chartWebView);
        assertTrue(java.util.regex.Pattern.compile("var xData = \\['\\d\\d:\\d\\d'").matcher(shadowOf(chart).getLastLoadDataWithBaseURL().data).find());
        press(detail.findViewById(R.id.cllChartType1Day));
        assertTrue(java.util.regex.Pattern.compile("var xData = \\['\\d\\d/\\d\\d'").matcher(shadowOf(chart).getLastLoadDataWithBaseURL().data).find());

        openTab(detail, R.string.symbol_detail_detail);
        View table = detail.findViewById(android.R.id.tabcontent);
        assertEquals(java.util.List.of("Last", "Bid", "Ask", "Low", "High", "Volume"), texts(table, R.id.sd_cell_title));
        assertEquals("99,15", texts(table, R.id.sd_cell_value).get(0));

        // Change the symbol: the search icon opens the symbol picker; its answer (AKBNK) replaces the shown symbol.
        press(detail.findViewById(R.id.ivTitleIcon));
        Intent pick = next();
        assertEquals("com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment", pick.getStringExtra("Fragment"));
        // The picker covers the detail screen (paused) and hands its answer back before the screen resumes.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(detail);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "AKBNK"));
        instrumentation.callActivityOnResume(detail);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(detail, "onPostResume");
        StartProgram.settle();
        assertEquals("53,55", text(detail, R.id.sd_last_price));

        // Buy from the bar: with no trading session open the bar hands over to the trading sign-in first.
        press(detail.findViewById(R.id.btn_buy));
        Intent order = next();
        assertEquals("com.evrozo.mobileiq.view.login.LoginEntryFragment", order.getStringExtra("Fragment"));
    }

    /** Level analysis tab: lots per price step of the day, from the analyst stand-in's trades. */
    @Test
    public void levelAnalysisTab() throws Exception {
        Activity detail = openDetailFromMyPage();
        openTab(detail, R.string.symbol_detail_stage_analysis);
        ViewGroup steps = detail.findViewById(R.id.rvMLA);
        assertEquals("98,20", text(steps.getChildAt(0), R.id.tvPrice));
        assertEquals("2.000", text(steps.getChildAt(0), R.id.tvColumn1));
        assertEquals("0", text(steps.getChildAt(0), R.id.tvColumn2));
    }

    /** Taps "More" in the toolbar, then the popup's entry with the given title. */
    static void tapPopup(Activity detail, int title) throws Exception {
        press(detail.findViewById(R.id.showMore));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = popup.getContentView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(detail.getString(title))) {
                press(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no popup entry " + detail.getString(title));
    }

    /** Taps the popup's entry with the given title; returns the screen it opens. */
    static Activity fromMorePopup(Activity detail, int title) throws Exception {
        tapPopup(detail, title);
        return openNext();
    }

    static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Formation analysis tab (the test gives the analyst account the prime licence): the symbol's active formations, a row's detail page, the filter screen. */
    @Test
    public void formationTab() throws Exception {
        stubs.bridge.BridgeServer.grantLicence("analyst", "PRM");
        Activity detail = openDetailFromMyPage("analyst", "analyst7");
        openTab(detail, R.string.formation_analysis);
        View list = detail.findViewById(R.id.rv_list);
        assertEquals(java.util.List.of("GARAN"), texts(list, R.id.tv_formation_analysis_symbol));
        assertEquals("Ascending triangle", texts(list, R.id.tv_formation_analysis_formation_type).get(0));
        assertEquals("Active", texts(list, R.id.tv_formation_analysis_status).get(0));

        // A row opens the formation's detail page.
        ViewGroup rows = laidOut((ViewGroup) list);
        press(rows.getChildAt(0));
        Activity page = StartProgram.open(next());
        assertEquals("Ascending triangle", text(page, R.id.tv_formation_analysis_detail_header));
        assertEquals("0,82", text(page, R.id.tv_formation_analysis_detail_strength));
        assertEquals("14/12/2026", text(page, R.id.tv_formation_analysis_detail_update_date));

        // The filter button opens the filter screen; a minimum strength of 1 leaves none of GARAN's formations (0,82).
        press(detail.findViewById(R.id.btn_formation_analysis_filter));
        Intent toFilter = next();
        Activity filter = StartProgram.open(toFilter);
        // The symbol row opens the symbol picker, which lists GARAN.
        press(filter.findViewById(R.id.btn_formation_analysis_filter_symbol));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(laidOut((ViewGroup) picker.findViewById(R.id.recycler_view)), R.id.tv_desc).contains("GARAN"));
        picker.dismiss();
        StartProgram.settle();
        ((TextView) filter.findViewById(R.id.et_formation_analysis_filter_strength)).setText("1");
        StartProgram.settle();
        filter.onBackPressed();
        StartProgram.settle();
        shadowOf(detail).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        StartProgram.settle();
        laidOut(rows);
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) rows).getAdapter().getItemCount());
    }

    /** Formation analysis from the side menu (prime licence given by the test): every symbol's active formations, sorted by a header, then the completed ones; with the service out of reach, an error alert. */
    @Test
    public void formationListSortAndToggle() throws Exception {
        stubs.bridge.BridgeServer.grantLicence("analyst", "PRM");
        Activity main = StartProgram.toMainScreen("analyst", "analyst7");
        Activity list = com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, "Prime", main.getString(R.string.formation_analysis));
        View rows = list.findViewById(R.id.rv_list);
        assertEquals(java.util.List.of("GARAN", "AKBNK", "ASELS", "F_XU0301"), texts(rows, R.id.tv_formation_analysis_symbol));
        press(list.findViewById(R.id.tv_formation_analysis_header_symbol));
        assertEquals(java.util.List.of("AKBNK", "ASELS", "F_XU0301", "GARAN"), texts(rows, R.id.tv_formation_analysis_symbol));
        // The next header page holds the strength column; its sort puts the strongest first.
        press(list.findViewById(R.id.btn_formation_analysis_header_next));
        press(list.findViewById(R.id.tv_formation_analysis_header_strength));
        assertEquals(java.util.List.of("GARAN", "F_XU0301", "AKBNK", "ASELS"), texts(rows, R.id.tv_formation_analysis_symbol));
        assertEquals(java.util.List.of("0,82", "0,70", "0,64", "0,55"), texts(rows, R.id.tv_formation_analysis_strength));
        press(list.findViewById(R.id.btn_completed_formation));
        assertEquals(java.util.List.of("THYAO"), texts(rows, R.id.tv_formation_analysis_symbol));
        // With the formation service out of reach, the toggle back to the active ones says so instead of showing an empty list.
        stubs.formation.FormationServer.stop();
        press(list.findViewById(R.id.btn_active_formation));
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing());
        assertEquals(list.getString(R.string.dialog_title_error), text(error.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // Opened again while the service is out of reach, the list says so too.
        error.dismiss();
        com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, main.getString(R.string.formation_analysis));
        android.app.Dialog openError = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(openError != error && openError.isShowing());
    }

    /** Tweets about the symbol, from the tweet proxy stand-in (signed request), newest first. */
    @Test
    public void twitterTab() throws Exception {
        Activity detail = openDetailFromMyPage();
        openTab(detail, R.string.symbol_detail_twitter);
        androidx.recyclerview.widget.RecyclerView tweets = laidOut(detail.findViewById(R.id.rvSymbolTwitter));
        assertEquals(3, tweets.getAdapter().getItemCount());
        assertTrue(texts(tweets.getChildAt(0)).toString().contains("$GARAN"));
        // the rows' avatars are kept by the image cache (Images/<MD5 of the address>.jpg)
        StartProgram.settle();
        String[] images = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "Images").list();
        assertTrue(images != null && java.util.Arrays.stream(images).anyMatch(n -> n.matches("[0-9a-f]{32}\\.+jpg")));
    }

    /** The phone held sideways: accelerometer readings from 88 to 96 degrees, as the orientation listener reads them. */
    static void turnSideways() throws Exception {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        org.robolectric.shadows.ShadowSensorManager shadow = org.robolectric.shadow.api.Shadow.extract(sensors);
        for (int deg = 88; deg <= 96; deg++) {
            double a = Math.toRadians(90 - deg);
            shadow.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER)).setTimestamp(deg)
                    .setValues(new float[]{(float) -Math.cos(a) * 9.8f, (float) Math.sin(a) * 9.8f, 0}).build());
        }
        StartProgram.settle();
    }

    /**
     * AKD tab (the test gives the analyst account the AKD licence): the agents of the symbol's trades, header pages, a
     * column sort, a date range; held sideways the screen reopens in landscape with the buyers' and sellers' lists.
     */
    @Test
    public void akdTabThenLandscape() throws Exception {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        ((org.robolectric.shadows.ShadowSensorManager) org.robolectric.shadow.api.Shadow.extract(sensors))
                .addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
        stubs.bridge.BridgeServer.grantLicence("analyst", "AKDE");
        Activity detail = openDetailFromMyPage("analyst", "analyst7");
        openTab(detail, R.string.symbol_detail_akd);
        ViewGroup agents = laidOut(detail.findViewById(R.id.rvPortrait));
        assertEquals(7, agents.getChildCount());
        assertEquals(java.util.List.of("ZRT", "8.300", "49,70", "98,427"), texts(agents.getChildAt(0)).subList(0, 4));
        // Header pages: the next arrow turns from the cost page to the buyers' page; its buy lot column sorts the list.
        assertEquals(java.util.List.of("Agent", "Net lot", "Cost"), texts(detail.findViewById(R.id.fr_header_container)));
        press(detail.findViewById(R.id.btn_next));
        assertEquals(java.util.List.of("Agent", "Buy lot", "%"), texts(detail.findViewById(R.id.fr_header_container)));
        press(detail.findViewById(R.id.col_buy_lot));
        laidOut(agents);
        assertEquals(java.util.List.of("YAT", "ZRT", "ORNEK", "GLB"), java.util.List.of(texts(agents.getChildAt(0)).get(0),
                texts(agents.getChildAt(1)).get(0), texts(agents.getChildAt(2)).get(0), texts(agents.getChildAt(3)).get(0)));
        // Date range: the start moved back to 11/12/2026 in the calendar, the separator asks again (both trading days).
        pickDate(detail.findViewById(R.id.date_picker_startView), 2026, 11, 11);
        press(detail.findViewById(R.id.date_picker_separatorView));
        laidOut(agents);
        assertEquals(java.util.List.of("ORNEK", "39,32", "98,440", "14.500"), texts(agents.getChildAt(0)).subList(0, 4));

        turnSideways();
        Intent land = next();
        assertEquals("com.evrozo.mobileiq.view.symboldetail.akd.AkdSymbolDetailFragment", land.getStringExtra("Fragment"));
        RuntimeEnvironment.setQualifiers("+land");
        Activity landscape = StartProgram.open(land);
        ViewGroup buyers = laidOut(landscape.findViewById(R.id.rvBuyingList));
        // The landscape screen keeps the chosen range: the net buyers of both days.
        assertEquals(4, buyers.getChildCount());
        assertEquals(java.util.List.of("ORNEK", "8.100", "39,32"), texts(buyers.getChildAt(0)));
        assertEquals("20.600", text(landscape, R.id.tvBuyingNetLot));
        assertEquals("98,384", text(landscape, R.id.tvBuyingCost));
    }

    /** Taps the date field, sets its calendar to the day (months from 0) and confirms. */
    static void pickDate(View field, int year, int month, int day) throws Exception {
        press(field);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        press(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** A lot count as the screens write it (dot-grouped thousands). */
    static long lots(String text) {
        return Long.parseLong(text.replace(".", ""));
    }

    /** The view with the given text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * The More popup's entries: swap analysis (the agents' holdings of the symbol between two dates, with the
     * change and their shares of the total) and a row's detail, pivot levels, the price and news alarm screens, company card with its tabs, dial, web
     * and map, capital increases.
     */
    @Test
    public void morePopupEntries() throws Exception {
        Activity detail = openDetailFromMyPage();
        Activity swap = fromMorePopup(detail, R.string.symbol_detail_swap_analysis);
        closeFirstLoadNote(swap);
        ViewGroup rows = weekOfHoldings(swap, R.id.weeklyFilter, R.id.recyclerView, 5);
        // The chosen period shows in the checked colour (blue), the others in the plain one.
        assertEquals(0xFF1E88E5, ((android.graphics.drawable.ColorDrawable) swap.findViewById(R.id.weeklyFilter).getBackground().getCurrent()).getColor());
        assertEquals(0xFF37474F, ((android.graphics.drawable.ColorDrawable) swap.findViewById(R.id.dailyFilter).getBackground().getCurrent()).getColor());
        // The period filters stand side by side with their words; the column titles lie in one row.
        View day = swap.findViewById(R.id.dailyFilter), months = swap.findViewById(R.id.threeMonthFilter);
        assertEquals(java.util.List.of("1 day", "1 week", "1 month", "3 months"), texts((View) day.getParent()));
        assertTrue(day.getTop() == months.getTop() && day.getRight() <= months.getLeft());
        assertEquals(java.util.List.of("Agent", "Start Qty", "End Qty", "Qty Change"), texts((View) swap.findViewById(R.id.headerText0).getParent()));
        assertTrue(swap.findViewById(R.id.headerText0).getTop() == swap.findViewById(R.id.headerText3).getTop()
                && swap.findViewById(R.id.columnTitle0).getTop() == swap.findViewById(R.id.columnTitle4).getTop());
        // One row per agent holding GARAN, largest first (the stand-in's latest snapshot, served for today's last trading day, has GLB holding 679.000);
        // the total row (TOPLAM, 2.332.000) heads the screen.
        assertEquals(java.util.List.of("GLB", "207.000", "679.000", "472.000"), texts(rows.getChildAt(0)));
        assertEquals(java.util.List.of("2,33 Mn", "100"), java.util.List.of(text(swap, R.id.topValueText), text(swap, R.id.bottomValueText)));
        // The share columns: 207.000 of the start's 2.376.000 and 679.000 of the end's 2.332.000.
        for (int i = 0; i < 3; i++) press(swap.findViewById(R.id.nextButton));
        assertEquals(java.util.List.of("GLB", "8,71", "29,12", "228,02"), texts(laidOut(rows).getChildAt(0)));
        // A row opens its detail screen with the row's model.
        press(rows.getChildAt(0));
        Intent toRow = next();
        assertEquals("com.evrozo.mobileiq.view.swapanalysis.detail.SwapAnalysisSymbolDetailFragment", toRow.getStringExtra("Fragment"));
        assertEquals("GLB", ((app.market.model.DetailItem) toRow.getBundleExtra("Data").getSerializable("model_key")).getAgent());
        assertNotNull(StartProgram.open(toRow).findViewById(R.id.swapAnalysisSymbolDetail_stockSwapAnalysisDetailView));

        Activity pivot = fromMorePopup(detail, R.string.symbol_detail_pivot_analysis);
        assertEquals("98,850", text(pivot, R.id.tv_symbo_last_price));
        assertEquals("99,900", text(pivot, R.id.tv_resisteance_one));
        assertEquals("98,100", text(pivot, R.id.tv_support_one));
        // the last price 99,15 stands above the pivot, under R1
        assertTrue(texts(pivot.findViewById(R.id.ll_pivot_info)).contains(pivot.getString(R.string.control_resistance_pivot)));

        Activity priceAlarm = fromMorePopup(detail, R.string.str_price_alarm);
        assertEquals("GARAN", text(priceAlarm, R.id.symbol_name));
        assertEquals("99,15", text(priceAlarm, R.id.value_input));
        assertEquals("GARAN", text(fromMorePopup(detail, R.string.str_new_alarm), R.id.symbolName));

        // Company card: the analyst stand-in's card with its partners table.
        Activity card = fromMorePopup(detail, R.string.symbol_detail_company_card);
        assertEquals("GARANTI BANKASI A.S.", text(card, R.id.company_card_view_textview_desc));
        assertEquals("4.200.000.000,00", text(card, R.id.company_card_view_textview_capital));
        View partners = card.findViewById(R.id.company_card_recyclerview);
        assertEquals(java.util.List.of("Ornek Holding", "Public float"), texts(partners, R.id.company_card_item_partner_list_textview_partner_type));
        // Its participations and positions tabs.
        press(card.findViewById(R.id.company_card_textview_section_title_participations));
        assertEquals(java.util.List.of("Ornek Leasing", "Ornek Yatirim"), texts(partners, R.id.company_card_item_partner_list_textview_partner_type));
        press(card.findViewById(R.id.company_card_textview_section_title_positions));
        assertEquals(java.util.List.of("125.000.000,00", "98.000.000,00", "27.000.000,00", "23.000.000,00", "-4.000.000,00", "15.000.000,00"),
                texts(partners, R.id.company_card_item_position_list_textview_value));
        // Phone, web site and address open the dialer, the browser and the map.
        card.findViewById(R.id.company_card_view_textview_phone).performClick();
        assertEquals("+90 212 318 18 18", next().getData().getSchemeSpecificPart());
        card.findViewById(R.id.company_card_view_textview_web).performClick();
        assertEquals("http://www.ornek-banka.example", next().getDataString());
        card.findViewById(R.id.company_card_view_textview_address).performClick();
        assertEquals("Levent Nispetiye Mah. Aytar Cad. No:2 Besiktas Istanbul", next().getData().getQueryParameter("q"));

        // Capital increases and dividends, newest first.
        View increases = fromMorePopup(detail, R.string.symbol_detail_capital_increase).findViewById(R.id.rvCapitalIncrease);
        assertEquals(java.util.List.of("09/04/2026", "10/04/2025", "05/04/2024"), texts(increases, R.id.tvDate));
        assertEquals("3,10", texts(increases, R.id.tvDividend).get(0));

        // My Page: GARAN is on the selected list, so the popup offers its removal; the bridge stand-in's watch lists
        // (setting k001) then lack it, and the popup's "add" saves it there again.
        tapPopup(detail, R.string.removeFromMyPage);
        assertFalse(watchLists().contains("GARAN"));
        tapPopup(detail, R.string.addToMyPage);
        assertTrue(watchLists().contains("GARAN"));

        // Pivot levels opened with no connection: the broker is out of reach, and once the connection is
        // back the screen asks again. A symbol picked then keeps its own levels when GARAN's price moves.
        android.net.ConnectivityManager cm = detail.getSystemService(android.net.ConnectivityManager.class);
        android.net.Network network = cm.getActiveNetwork();
        android.net.NetworkCapabilities online = cm.getNetworkCapabilities(network);
        stubs.mqtt.MqttServer.stop();
        shadowOf(cm).setNetworkCapabilities(network, null);
        detail.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        Activity levels = fromMorePopup(detail, R.string.symbol_detail_pivot_analysis);
        stubs.mqtt.MqttServer.start();
        shadowOf(cm).setNetworkCapabilities(network, online);
        detail.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 20 && !text(levels, R.id.tv_resisteance_one).equals("99,900"); i++) StartProgram.settle();
        assertEquals("99,900", text(levels, R.id.tv_resisteance_one));
        shadowOf(levels).clickMenuItem(R.id.search);
        shadowOf(levels).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "THYAO"));
        StartProgram.settle();
        String thyao = text(levels, R.id.tv_resisteance_one);
        assertFalse(thyao.equals("99,900"));
        stubs.mqtt.MqttServer.tick("GARAN", 20, 1000);
        StartProgram.settle();
        assertEquals(thyao, text(levels, R.id.tv_resisteance_one));
    }

    /**
     * THYAO's detail: the general tab lists its latest news (the app runs in English: the English item);
     * the More popup offers the analyst stand-in's warrants, options and futures whose underlying is THYAO,
     * each opening the market list of just those symbols, with their prices.
     */
    @Test
    public void newsAndDerivativesOfTheUnderlying() throws Exception {
        Activity detail = openDetailFromMyPage("demo", "demo123", 2);
        ViewGroup news = laidOut(detail.findViewById(R.id.news_list));
        assertEquals(1, news.getChildCount());
        assertTrue(texts(news.getChildAt(0)).toString().contains("Turkish Airlines releases November traffic"));
        openTab(detail, R.string.symbol_detail_related_news);
        ViewGroup related = laidOut(detail.findViewById(android.R.id.tabcontent).findViewById(R.id.symbolRelatedNews_newsView).findViewById(R.id.news_list));
        assertEquals(1, related.getChildCount());
        assertTrue(texts(related.getChildAt(0)).toString().contains("Turkish Airlines releases November traffic"));
        int[] titles = {R.string.warrants, R.string.options, R.string.futures};
        String[][] rows = {{"THYAOV1", "1,05"}, {"O_THYAOE1224C300", "6,45"}, {"F_THYAO1224", "288,40"}};
        for (int i = 0; i < titles.length; i++) {
            tapPopup(detail, titles[i]);
            Intent to = next();
            assertEquals(java.util.List.of(rows[i][0]), to.getBundleExtra("Data").getStringArrayList("MARKET_SYMBOL_LIST"));
            ViewGroup list = laidOut(StartProgram.open(to).findViewById(R.id.rvSymbolList));
            assertEquals(1, list.getChildCount());
            assertEquals(java.util.List.of(rows[i][0], rows[i][1]), java.util.List.of(text(list.getChildAt(0), R.id.column0), text(list.getChildAt(0), R.id.column1)));
        }
    }

    /**
     * Balance analysis from the More popup: the balance sheet of the stand-in's latest quarter, solo figures first
     * (the first type of the period); the income statement tab then lists its items; an earlier period, then the cash flow tab.
     */
    @Test
    public void balanceAnalysis() throws Exception {
        Activity balance = fromMorePopup(openDetailFromMyPage(), R.string.symbol_detail_balance_analysis);
        androidx.recyclerview.widget.RecyclerView rows = laidOut(balance.findViewById(R.id.balanceView_recyclerView));
        assertEquals(java.util.List.of("Total Assets", "Total Liabilities", "Equity"), texts(rows, R.id.tv_balanceview_key));
        assertEquals(balance.getString(R.string.balanceStringResources_nonKosolideLabelRes), text(balance, R.id.balanceView_textView_type));

        press(balance.findViewById(R.id.balanceView_textView_income));
        laidOut(rows);
        assertTrue(balance.findViewById(R.id.balanceView_textView_income).isSelected());
        assertFalse(balance.findViewById(R.id.balanceView_textView_balance).isSelected());
        assertEquals(java.util.List.of("Sales Revenue", "Gross Profit", "Net Profit"), texts(rows, R.id.balanceViewItem_textView_key));

        // The period picker lists the latest year's quarter ends before today, newest first: the last is March's;
        // the cash flow tab then lists that quarter's items.
        int quarters = (java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) / 3 + 3) % 4 + 1;
        balance.findViewById(R.id.balanceView_linearLayout_period).performClick();
        StartProgram.settle();
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.pick(balance, "TAG_PERIOD_LIST_DIALOG", quarters - 1);
        balance.findViewById(R.id.balanceView_textView_cash).performClick();
        StartProgram.settle();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        assertEquals("03", text(balance, R.id.balanceView_textView_period));
        assertEquals(java.util.List.of("Operating Activities", "Investing Activities", "Financing Activities"), texts(rows, R.id.balanceViewItem_textView_key));
    }

    /** The demo user's watch lists as the bridge stand-in holds them (setting k001). */
    static String watchLists() {
        return stubs.bridge.SettingCalls.items("demo").entrySet().stream()
                .filter(e -> e.getKey().endsWith("|k001")).map(java.util.Map.Entry::getValue).findFirst().orElseThrow();
    }

    /** The swap screens' first load (once per process: the flag is static) waits for its info note to be closed. */
    static void closeFirstLoadNote(Activity swap) throws Exception {
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (info != null && info.isShowing()) {
            press(withText(info.getWindow().getDecorView(), swap.getString(R.string.str_cancel)));
        }
    }

    /**
     * The swap screen's week button, then its list laid out: the count of rows, each with the start and end holdings of the
     * week and the change between them.
     */
    static ViewGroup weekOfHoldings(Activity swap, int weekButton, int list, int count) throws Exception {
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(swap, swap.findViewById(weekButton));
        ViewGroup rows = laidOut(swap.findViewById(list));
        assertEquals(count, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.List<String> row = texts(rows.getChildAt(i));
            assertEquals(lots(row.get(2)) - lots(row.get(1)), lots(row.get(3)));
        }
        return rows;
    }

    /**
     * Swap analysis from the side menu: the stock tab's retry and symbol choice (a symbol without holdings: no data, the
     * message's button closes it, then a held symbol's holders); company tab: a broker picked in the search, its holdings
     * across symbols, none in a range before them (the message closes the same way).
     */
    @Test
    public void swapCompanyTabFromTheSideMenu() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity swap = com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, "Analysis", main.getString(R.string.symbol_detail_swap_analysis));
        closeFirstLoadNote(swap);
        // The stock tab without a symbol: "Try again" reloads and finds none; "Choose symbol" opens the symbol list, whose
        // answer (EREGL, which no agent holds) finds no data.
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(swap, swap.findViewById(R.id.retryLayout));
        assertNotNull(withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), swap.getString(R.string.str_not_found_symbol)));
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(swap, swap.findViewById(R.id.actionLayout));
        Intent pick = next();
        assertTrue(pick.getStringExtra("Fragment").endsWith(".SymbolSelectionContainerFragment"));
        shadowOf(swap).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "EREGL"));
        StartProgram.settle();
        android.app.Dialog noData = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(withText(noData.getWindow().getDecorView(), swap.getString(R.string.str_not_found_data)));
        // The message's button closes it; "Choose symbol" then fills the list with a symbol that agents hold (GARAN).
        press(withText(noData.getWindow().getDecorView(), swap.getString(R.string.cancel)));
        assertFalse(noData.isShowing());
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(swap, swap.findViewById(R.id.actionLayout));
        shadowOf(swap).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("SINGLE_SELECT_INTENT_DATA_KEY", "GARAN"));
        StartProgram.settle();
        assertEquals("GLB", texts(laidOut((ViewGroup) swap.findViewById(R.id.recyclerView)).getChildAt(0)).get(0));
        press(((android.widget.TabHost) swap.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1));
        shadowOf(swap).clickMenuItem(R.id.btn_menu_search);
        StartProgram.settle();
        press(((View) withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ORNEK").getParent()));
        ViewGroup rows = weekOfHoldings(swap, R.id.oneWeekButton, R.id.swapRecyclerView, 4);
        // ORN's holdings a week back and now (the stand-in's latest snapshot, served for today's last trading day), largest first.
        java.util.List<String> first = texts(rows.getChildAt(0));
        assertEquals(java.util.List.of("AKBNK", "869.000"), java.util.List.of(first.get(0), first.get(2)));
        // A range before ORN's first holdings (1 to 11 September 2026) finds no data; the message's button closes it, and the
        // week button fills the list again.
        pickDate(swap.findViewById(R.id.date_picker_startView), 2026, 8, 1);
        pickDate(swap.findViewById(R.id.date_picker_endView), 2026, 8, 11);
        noData = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(withText(noData.getWindow().getDecorView(), swap.getString(R.string.str_not_found_data)));
        // The week's holdings leave the screen: the empty text shows in place of the list.
        assertEquals(View.GONE, swap.findViewById(R.id.swapRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, swap.findViewById(R.id.swapEmptyText).getVisibility());
        press(withText(noData.getWindow().getDecorView(), swap.getString(R.string.ok)));
        assertFalse(noData.isShowing());
        weekOfHoldings(swap, R.id.oneWeekButton, R.id.swapRecyclerView, 4);
        // The company tab's "Try again" opens the broker search again.
        android.app.Dialog search = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.evrozo.mobileiq.view.orderlist.TradingFromStartTest.tapOnScreen(swap, swap.findViewById(R.id.tryAgainView));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != search
                && withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ORNEK") != null);
    }

    /** Return comparison over a date range picked in the calendar; the bar chart page carries each symbol's worth. */
    @Test
    public void returnComparisonOverADateRange() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        Activity yield = com.evrozo.mobileiq.view.main.SideMenuTaps.open(main, "Analysis", main.getString(R.string.strYieldTable));
        pickDate(yield.findViewById(R.id.tvStartDate), 2025, 11, 31);
        assertEquals("31.12.2025", text(yield, R.id.tvStartDate));
        press(yield.findViewById(R.id.ivRefresh));
        // GARAN closed at 85,27 on 31/12/2025 and 99,27 on 14/12/2026 (the latest close up to today's end date).
        // GARAN closed at 85,27 on 31/12/2025 and 99,27 on 14/12/2026 (the latest close up to today's end date); its
        // peer AKBNK 44,42 and 53,97. The screen cuts to two decimals.
        assertEquals("(%16.41)", text(yield, R.id.tvDiff5));
        assertEquals("(%21.49)", text(yield, R.id.tvDiff4));
        String page = shadowOf((android.webkit.WebView) yield.findViewById(R.id.line_chart)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("var values = [1214.99,1164.18], ratios = [21.49,16.41];"));
    }

}
