package com.evrozo.mobileiq.view.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrozo.mobileiq.R;

import org.robolectric.RuntimeEnvironment;

import stubs.StartProgram;

import static org.robolectric.Shadows.shadowOf;

/** The user's taps on the main screen's side menu: a row by its title (a parent row first opens). */
public final class SideMenuTaps {

    /** Taps the rows with these titles in turn and opens the screen the last tap started. */
    public static Activity open(Activity main, String... titles) throws Exception {
        for (String title : titles) {
            row(main, title).performClick();
            StartProgram.settle();
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen opened by " + String.join(" > ", titles));
        return StartProgram.open(next);
    }

    public static View row(Activity main, String title) {
        ViewGroup menu = main.findViewById(R.id.rv_menu);
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 20000);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView t = menu.getChildAt(i).findViewById(R.id.tv_title);
            if (title.contentEquals(t.getText())) return menu.getChildAt(i);
            seen.append(t.getText()).append(" | ");
        }
        throw new AssertionError("no side menu row '" + title + "' in " + seen);
    }

    private SideMenuTaps() {
    }
}
