package com.evrozo.mobileiq.view.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a list on screen shows: lays it out at phone size and reads the given cells of each row. */
public final class ListRows {

    /** One entry a row: the texts of the cells, joined by a space; rows without the first cell are passed over. */
    public static List<String> texts(View list, int... cells) {
        ViewGroup rows = (ViewGroup) list;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1600);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(cells[0]) == null) continue;
            StringBuilder row = new StringBuilder();
            for (int cell : cells) row.append(cell == cells[0] ? "" : " ").append(((TextView) rows.getChildAt(i).findViewById(cell)).getText());
            out.add(row.toString());
        }
        return out;
    }

    private ListRows() {
    }
}
