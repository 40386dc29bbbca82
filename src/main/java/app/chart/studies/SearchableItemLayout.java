/*
 * Builds a searchable list of series outputs, with a text field above a list; each edit keeps only
 * the items whose matches call accepts the typed text. The constructor stores a base list. init
 * builds items from that base list, only when otherSeries is true, followed by the passed
 * collection, and then creates the views and adapter, so init must come before filter and before
 * clicks. Taps reach the abstract onItemSelected through onItemClick3, except on BasicSeries rows,
 * which do nothing.
 */
package app.chart.studies;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.chart.output.BasicSeries;
import app.chart.output.SeriesOutput;
import app.chart.series.ChartPanel;
import app.chart.ui.ChartResources;
import app.ui.widget.ViewHelper;

import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SearchableItemLayout extends RelativeLayout {
    public Context context;
    /**
     * Held as given and read only in init, and there only when otherSeries is true.
     */
    public List<SeriesOutput> initialItems;
    public List<SeriesOutput> items;
    public StudyListAdapter2 adapter;
    public ListView listView;

    public SearchableItemLayout(Context context, ArrayList<SeriesOutput> items) {
        super(context);
        this.context = context;
        this.initialItems = items;
    }

    /**
     * position refers to the adapter's current, possibly filtered rows. BasicSeries rows are
     * skipped here, so they stay visible but cannot be chosen.
     */
    public final void onItemClick3(AdapterView<?> parent, View view, int position, long id) {
        SeriesOutput item = adapter.getItem(position);
        if (!(item instanceof BasicSeries)) {
            onItemSelected(item);
        }
    }

    /**
     * Scans items in order, so the filtered rows keep the order that init built. What counts as a
     * match is decided entirely by each item's matches method.
     */
    public final void filter(String filterString) {
        List<SeriesOutput> newList = new ArrayList<SeriesOutput>();
        SeriesOutput item;
        for (int index = 0; index < items.size(); index++) {
            item = items.get(index);
            if (item.matches(filterString)) {
                newList.add(item);
            }
        }
        adapter.clearItems();
        adapter.setItems(newList);
        adapter.notifyDataSetChanged();
    }

    public abstract void onItemSelected(SeriesOutput item);

    public void init(Collection<SeriesOutput> aItems, boolean otherSeries, int width, int height) {
        LayoutParams layoutParams = new LayoutParams(width, height);
        setLayoutParams(layoutParams);
        EditText editText = new HoloEditText(context);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                filter(s.toString());
            }
        });
        // The list's BELOW rule refers to this id, so the id must be set before the rule is built.
        int editTextId = 2;
        editText.setId(editTextId);
        LayoutParams editTextParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        addView(editText, editTextParams);

        // studies list
        listView = new ListView(context);
        listView.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
        listView.setCacheColorHint(ChartPanel.getTheme().getBackgroundColor());
        ColorDrawable dividerColor = new ColorDrawable();
        // parseColor reads the string as #AARRGGBB, so its first pair is alpha. The height of 1
        // set below is one raw pixel and is not scaled by density.
        dividerColor.setColor(Color.parseColor("#dd7A7375"));
        listView.setDivider(dividerColor);
        listView.setDividerHeight(1);
        items = new ArrayList<SeriesOutput>();
        // With otherSeries true, two base items and three passed items give five rows, base items
        // first; with it false, only the three passed items appear.
        if (otherSeries) {
            items.addAll(initialItems);
        }
        items.addAll(aItems);
        // The adapter gets its own list, so changes the adapter makes to its rows cannot alter
        // items, which filter reads.
        ArrayList<SeriesOutput> itemList = new ArrayList<SeriesOutput>(items);

        adapter = new StudyListAdapter2(context);
        adapter.setItems(itemList);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        ViewHelper.applySelectorStyle(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClick3(parent, view, position, id);
            }
        });

        LayoutParams layoutParams2;
        layoutParams2 = new LayoutParams(width, height);
        layoutParams2.addRule(RelativeLayout.BELOW, editText.getId());
        // The side margins are 5 density-independent pixels, for example 10 px at density 2.0.
        layoutParams2.rightMargin = layoutParams2.leftMargin = (int) (5 * ChartResources.density);
        addView(listView, layoutParams2);
    }
}
