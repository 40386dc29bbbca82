package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.chart.series.ChartPanel;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a replaceable item list, with the chart theme's row text and backgrounds. */
public abstract class ListAdapter<T> extends BaseAdapter implements Filterable {
    public final Context context;
    public final List<T> items = new ArrayList<T>();

    public ListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void clearAllItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A row's text in the theme's font colour, bold when asked. */
    public void prepareTextView(TextView view, boolean bold) {
        view.setTextColor(ChartPanel.getTheme().getNormalFontColor());
        view.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Rows alternate between the theme's background and its state colour. */
    public void setBackground(int position, View row) {
        row.setBackgroundColor(position % 2 == 0 ? ChartPanel.getTheme().getBackgroundColor() : ChartPanel.getTheme().getStateColor());
    }

    @Override
    public abstract Filter getFilter();
}
