package com.evrozo.mobileiq.view.news2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import stubs.StartProgram;
import stubs.Stubs;

/**
 * The News tab from the start: the list of the analyst stand-in's news (stubs/data/news) in the
 * language chosen on the first run, a search text narrowing it, a tapped item opening the reader,
 * and the reader stepping to the next item.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabJobTest {

    @After
    public void stopStubs() {
        Stubs.stopAll();
    }

    static List<String> titles(Activity a) {
        ViewGroup rows = a.findViewById(R.id.news_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.titleView);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void newsAreListedSearchedAndRead() throws Exception {
        Activity main = StartProgram.toMainScreen("demo", "demo123");
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        StartProgram.settle();
        // English was chosen on the first run: the two English items, newest first.
        List<String> all = titles(main);
        assertEquals(2, all.size());
        assertTrue(all.get(0), all.get(0).endsWith("Turkish Airlines releases November traffic"));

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
        Intent toDetail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = StartProgram.open(toDetail);
        StartProgram.capture(detail, new java.io.File("target/newsdetail"));
        detail.findViewById(R.id.next_button).performClick();
        StartProgram.settle();
        StartProgram.capture(detail, new java.io.File("target/newsdetail2"));
    }
}
