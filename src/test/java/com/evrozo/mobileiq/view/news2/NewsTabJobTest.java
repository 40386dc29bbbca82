package com.evrozo.mobileiq.view.news2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.view.main.ListRows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The News tab from the start: the list of the analyst stand-in's news (stubs/data/news) in the
 * language chosen on the first run, paged, a search text narrowing it, a tapped item opening the reader,
 * the reader stepping to the previous and next item, and a category picked in the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabJobTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    static List<String> titles(Activity a) {
        return ListRows.texts(a.findViewById(R.id.news_list), R.id.titleView);
    }

    /** From the start to the main screen's News tab. */
    static Activity newsTab() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        StartProgram.settle();
        return main;
    }

    @Test
    public void newsAreListedSearchedAndRead() throws Exception {
        Activity main = newsTab();
        // English was chosen on the first run: the 22 English items, newest first, a page of 20 and the
        // "show more" row; scrolled to the end, that row fetches the second page.
        List<String> all = titles(main);
        assertTrue(all.get(0), all.get(0).endsWith("Turkish Airlines releases November traffic"));
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.news_list);
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        titles(main);
        list.findViewHolderForAdapterPosition(20).itemView.performClick();
        StartProgram.settle();
        assertEquals(23, list.getAdapter().getItemCount());
        list.scrollToPosition(21);
        List<String> end = titles(main);
        assertTrue(end.toString(), end.get(end.size() - 1).endsWith("Enka wins construction contract"));

        ((TextView) main.findViewById(R.id.etNewsSearch)).setText("inflation");
        main.findViewById(R.id.search_button).performClick();
        StartProgram.settle();
        List<String> found = titles(main);
        assertEquals(1, found.size());
        assertTrue(found.get(0), found.get(0).endsWith("Inflation below expectations"));

        ((TextView) main.findViewById(R.id.etNewsSearch)).setText("");
        main.findViewById(R.id.clear_button).performClick();
        StartProgram.settle();
        ViewGroup rows = main.findViewById(R.id.news_list);
        rows.getChildAt(0).findViewById(R.id.contentLayout).performClick();
        StartProgram.settle();
        Activity detail = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Turkish Airlines releases November traffic", shownHeadline(detail));
        // The reader keeps the list oldest first: the newest item is the last page, "previous" steps to the older one.
        assertTrue(!detail.findViewById(R.id.next_button).isEnabled());
        detail.findViewById(R.id.previous_button).performClick();
        StartProgram.settle();
        assertEquals("Inflation below expectations", shownHeadline(detail));
        detail.findViewById(R.id.next_button).performClick();
        StartProgram.settle();
        assertEquals("Turkish Airlines releases November traffic", shownHeadline(detail));

        // The category picker lists the meta's categories under the config's (k004) English names;
        // ticking one and OK lists that category only.
        main.findViewById(R.id.categories_button).performClick();
        StartProgram.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup picks = dialog.findViewById(R.id.recycler_view);
        assertEquals("[Company News, Economy, Markets, Forex, Commodities, Company News, Economy]", ListRows.texts(picks, R.id.tv_desc).toString());
        picks.getChildAt(6).performClick();
        dialog.findViewById(R.id.tvSnackDialogButton).performClick();
        StartProgram.settle();
        List<String> economy = titles(main);
        assertEquals(1, economy.size());
        assertTrue(economy.get(0), economy.get(0).endsWith("Inflation below expectations"));
        assertEquals("1", ((TextView) main.findViewById(R.id.badge_count)).getText().toString());
        // The live stream: a new economy item heads the filtered list; a company item is passed over.
        stubs.analyst.NewsRoutes.newNews("en", "COMPANY", "ASELS", "Aselsan signs export deal", "A 120 million dollar deal.");
        stubs.analyst.NewsRoutes.newNews("en", "ECONOMY", "", "Central bank holds rates", "The policy rate stays at 47.5 percent.");
        StartProgram.settle();
        List<String> live = titles(main);
        assertEquals(2, live.size());
        assertTrue(live.get(0), live.get(0).endsWith("Central bank holds rates"));
    }


    /**
     * The calendar tab of News lists the calendar stand-in's releases of the chosen day, computed
     * from the day the test runs (stubs/data/calendar): two today, one tomorrow; a row's swipe action
     * opens the device calendar's editor on the event; the sort picker reorders the list; the filter
     * narrows it by importance, then by country; a range picked in the date picker lists that range.
     */
    @Test
    public void calendarListsTheDaysReleases() throws Exception {
        Activity main = newsTab();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        ((TabHost) tabs.getTabContentView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        StartProgram.settle();
        assertEquals("[Policy Rate, Initial Jobless Claims]", events(main).toString());
        // A row's swipe action adds the event to the device calendar (the calendar app's editor).
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.rvEcoCalendar)).getChildAt(0);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        android.content.Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_EDIT, editor.getAction());
        assertEquals("Policy Rate", editor.getStringExtra("title"));
        // The sort picker: "descending by date" puts the later release first.
        main.findViewById(R.id.ivSort).performClick();
        StartProgram.settle();
        ViewGroup orders = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("Date, latest first", ListRows.texts(orders, R.id.tv_desc).get(2));
        orders.getChildAt(2).performClick();
        StartProgram.settle();
        assertEquals("[Initial Jobless Claims, Policy Rate]", events(main).toString());
        // The filter: importance three ticked and Done lists the top-importance release only; Clear drops it.
        main.findViewById(R.id.ivFilter).performClick();
        tick(3, R.id.btn_done);
        assertEquals("[Policy Rate]", events(main).toString());
        main.findViewById(R.id.ivFilter).performClick();
        tick(-1, R.id.btn_cancel);
        assertEquals("[Initial Jobless Claims, Policy Rate]", events(main).toString());
        // Countries, from the importance picker, lists the day's countries; United States ticked and Done.
        main.findViewById(R.id.ivFilter).performClick();
        tick(-1, R.id.btn_country);
        ViewGroup countries = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("[Turkey, United States]", ListRows.texts(countries, R.id.tv_title).toString());
        tick(1, R.id.btn_done);
        assertEquals("[Initial Jobless Claims]", events(main).toString());
        main.findViewById(R.id.tvTomorrow).performClick();
        StartProgram.settle();
        assertEquals("[IFO Business Climate]", events(main).toString());
        // A range picked in the date picker (end in nine days, then start in six) lists that range's
        // releases, still latest first.
        pickDate(main, R.id.date_picker_endView, 9);
        pickDate(main, R.id.date_picker_startView, 6);
        assertEquals("[Leading Indicators, ECB Rate Decision]", events(main).toString());
    }

    /** Taps a side of the calendar's date picker and sets that many days from today in its dialog. */
    static void pickDate(Activity a, int side, int days) throws Exception {
        a.findViewById(R.id.v_double_date_picker).findViewById(side).performClick();
        StartProgram.settle();
        java.time.LocalDate d = java.time.LocalDate.now().plusDays(days);
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartProgram.settle();
    }

    /**
     * A broker whose default user settings (config k010) show news on My Page: the strip under My Page
     * shows the latest item; a tap opens the reader on it.
     */
    @Test
    public void myPageShowsTheLatestNewsStrip() throws Exception {
        stubs.config.ConfigServer.set("k010", "showNewsOnMyPage", true);
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        View strip = main.findViewById(R.id.lastNewsView);
        assertEquals(View.VISIBLE, strip.getVisibility());
        String latest = ((TextView) strip.findViewById(R.id.headlineText)).getText().toString();
        assertTrue(latest, latest.endsWith("Turkish Airlines releases November traffic"));
        strip.performClick();
        StartProgram.settle();
        Activity detail = StartProgram.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Turkish Airlines releases November traffic", shownHeadline(detail));
    }

    static List<String> events(Activity a) {
        return ListRows.texts(a.findViewById(R.id.rvEcoCalendar), R.id.tvEcoCalendarTitle);
    }

    /** In the open filter picker: ticks a row (none for -1) and taps a button. */
    static void tick(int row, int button) throws Exception {
        StartProgram.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.recycler_view);
        ListRows.texts(rows, R.id.tv_title);
        if (row >= 0) rows.getChildAt(row).performClick();
        dialog.findViewById(button).performClick();
        StartProgram.settle();
    }

    /** The headline of the item the reader's pager shows. */
    static String shownHeadline(Activity detail) {
        androidx.viewpager2.widget.ViewPager2 pager = detail.findViewById(R.id.news_pager);
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) pager.getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1600);
        return ((TextView) pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.headlineView)).getText().toString();
    }
}
