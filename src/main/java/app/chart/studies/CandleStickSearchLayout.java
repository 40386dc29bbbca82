/*
 * Builds a searchable picker of candlestick algorithms, with a text field above a list; each edit
 * of the text re-filters the list by label prefix. init creates the views, the adapter and the
 * algos list, so it must run before filter or a list click can do anything, since the constructor
 * only stores the context and locale. A tap on a row goes through onItemClick2 to the abstract
 * onItemSelected, which subclasses implement.
 */
package app.chart.studies;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.chart.series.ChartPanel;
import app.chart.ui.ChartResources;
import app.ui.widget.ViewHelper;

import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class CandleStickSearchLayout extends RelativeLayout {
    public Context context;
    public Locale locale;
    public List<CandleStickAlgo> algos;
    public StudyListAdapter adapter;
    public ListView listView;

    public CandleStickSearchLayout(Context context, Locale locale) {
        super(context);
        this.context = context;
        this.locale = locale;
    }

    /**
     * position indexes the adapter's current rows, which after a filter call are the filtered
     * list, not algos.
     */
    public final void onItemClick2(AdapterView<?> parent, View view, int position, long id) {
        onItemSelected(adapter.getItem(position));
    }

    /**
     * Matching is a case-insensitive prefix test on each label in the stored locale, so an empty
     * string keeps every algorithm, and "do" keeps "Doji" but not "Hammer Doji". The result keeps
     * the order of algos, not the sorted order shown right after init.
     */
    public final void filter(String filterString) {
        List newList = new ArrayList();
        StudyAlgorithm item;
        for (int index = 0; index < algos.size(); index++) {
            item = algos.get(index);
            String algoLabel = item.getLabel(locale).toLowerCase();
            filterString = filterString.toLowerCase();
            if (algoLabel.startsWith(filterString)) {
                newList.add(item);
            }
        }
        adapter.resetItems();
        adapter.setItems(newList);
        adapter.notifyDataSetChanged();
    }

    public abstract void onItemSelected(CandleStickAlgo item);

    public void init(Collection<CandleStickAlgo> aAlgos, int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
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
        // The list is placed with a BELOW rule that refers to this id, so the id must be set
        // before that rule is built and must differ from the other child's id.
        int editTextId = 2;
        editText.setId(editTextId);
        LayoutParams editTextParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        addView(editText, editTextParams);

        // studies list
        listView = new ListView(context);
        listView.setBackgroundColor(ChartPanel.getTheme().getBackgroundColor());
        // The cache color hint matches the background, so rows keep that color while the list
        // scrolls.
        listView.setCacheColorHint(ChartPanel.getTheme().getBackgroundColor());
        algos = new ArrayList<CandleStickAlgo>();
        algos.addAll(aAlgos);
        // Sorting a separate copy leaves algos in the caller's order. The displayed list is sorted
        // by label in the device default locale, not in the stored locale that filter uses.
        ArrayList items = new ArrayList(algos);
        adapter = new StudyListAdapter(context);
        Collections.sort(items, new Comparator<CandleStickAlgo>() {
            @Override
            public int compare(CandleStickAlgo lhs, CandleStickAlgo rhs) {
                return lhs.getLabel(Locale.getDefault()).compareTo(rhs.getLabel(Locale.getDefault()));
            }
        });
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        ViewHelper.applySelectorStyle(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClick2(parent, view, position, id);
            }
        });

        LayoutParams layoutParams;
        layoutParams = new LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.BELOW, editText.getId());
        // The side margins are 5 density-independent pixels, for example 10 px at density 2.0; the
        // cast drops any fractional pixel.
        layoutParams.rightMargin = layoutParams.leftMargin = (int) (5 * ChartResources.density);
        addView(listView, layoutParams);
    }
}
