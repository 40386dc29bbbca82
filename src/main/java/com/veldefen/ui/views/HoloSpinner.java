/*
 * Builds drop-down spinners for the chart dialogs. create fills a given or new spinner with a
 * string adapter whose closed-state text is aligned by a SpinnerAlignment, then selects an option
 * and attaches the listener.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

/** The chart dialogs' spinner. */
public class HoloSpinner extends Spinner {

    /** Where a spinner's text sits. */
    public enum SpinnerAlignment {
        /**
         * The adapter ORs each alignment's gravity with CENTER_VERTICAL, so RIGHT puts the text at
         * the right edge, centred vertically.
         */
        LEFT(Gravity.LEFT), CENTER(Gravity.CENTER_HORIZONTAL), RIGHT(Gravity.RIGHT);

        public final int gravity;

        SpinnerAlignment(int gravity) {
            this.gravity = gravity;
        }
    }

    public final Context context;

    public HoloSpinner(Context context) {
        // MODE_DROPDOWN shows the options in a drop-down under the spinner instead of a dialog.
        super(context, MODE_DROPDOWN);
        this.context = context;
    }

    /**
     * A spinner (spinner when given, else a new one) over the options, showing the option at
     * selected, its text aligned as given; listener (when given) hears the choices.
     */
    public static HoloSpinner create(Context context, List<String> options, AdapterView.OnItemSelectedListener listener,
                                     HoloSpinner spinner, int selected, final SpinnerAlignment alignment) {
        // A passed spinner gets a new adapter and selection. It keeps any listener it already has
        // when listener is null.
        HoloSpinner result = spinner != null ? spinner : new HoloSpinner(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(alignment.gravity | Gravity.CENTER_VERTICAL);
                return view;
            }
        };
        // Only getView applies the alignment, so the drop-down rows keep this standard layout's
        // own gravity.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        result.setAdapter(adapter);
        result.setSelection(selected);
        if (listener != null) {
            result.setOnItemSelectedListener(listener);
        }
        return result;
    }
}
