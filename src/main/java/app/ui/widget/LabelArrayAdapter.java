/*
 * Array adapter whose rows show text from a Labeler instead of each item's toString. The
 * superclass inflates the row layout and fills its text view, and then both view methods overwrite
 * that text with the label for the same position.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.menu.label.Labeler;

import java.util.List;

/**
 * @param <ItemType> type of items
 */
public class LabelArrayAdapter<ItemType> extends ArrayAdapter<ItemType> {

    public final Labeler<ItemType> labelProvider;
    /**
     * Id of the TextView inside the row layout. If the layout has no TextView with this id, the
     * lookups in both view methods fail.
     */
    public final int labelViewId;

    public LabelArrayAdapter(Context context, int resource, int textViewResourceId, List<ItemType> objects, Labeler<ItemType> labelProvider) {
        super(context, resource, textViewResourceId, objects);
        this.labelProvider = labelProvider;
        this.labelViewId = textViewResourceId;
    }

    public Labeler<ItemType> getLabelProvider() {
        return labelProvider;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(labelViewId);
        ItemType item = getItem(position);
        String label = labelProvider.getLabel(item);
        textView.setText(label);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(labelViewId);
        ItemType item = getItem(position);
        String label = labelProvider.getLabel(item);
        textView.setText(label);
        // Only the main view carries its item as a tag; drop-down rows do not.
        view.setTag(item);
        return view;
    }

}
