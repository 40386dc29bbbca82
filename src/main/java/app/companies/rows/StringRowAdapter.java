/*
 * Adapter for title and value rows, where each item is an array whose first element is the title
 * and second the value; a null element shows as a dash. replaceItems swaps in a whole new list and
 * redraws it.
 */
package app.companies.rows;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.evrozo.mobile.framework.ui.BaseAdapter;

import java.util.List;
import java.util.Map;

public class StringRowAdapter<VH extends RowHolder> extends BaseAdapter<String[], VH> {

    private Map<String, Integer> textColors;

    private ColorStateList defaultValueColors;

    /**
     * Used as the layout resource id for every row; the view type passed to getLayoutResId is
     * ignored.
     */
    private int viewType;

    public StringRowAdapter(Context context, int viewType, Map<String, Integer> textColors) {
        super(context);
        this.viewType = viewType;
        this.textColors = textColors;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return this.viewType;
    }

    @Override
    public VH createViewHolder(View view) {
        return (VH) new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Text colour is looked up by the title string and set on the value view only when the map
        // has that title; otherwise the layout's default colour is restored.
        if (defaultValueColors == null) {
            // The first bound row's colours are kept as the default, so a reused row that was
            // recoloured earlier can be reset.
            defaultValueColors = holder.valueView.getTextColors();
        }
        if (textColors != null && textColors.containsKey(getItem(position)[0]))  {
            holder.valueView.setTextColor(textColors.get(getItem(position)[0]));
        } else {
            holder.valueView.setTextColor(defaultValueColors);
        }
        if (getItem(position)[0] != null) {
            holder.titleView.setText(getItem(position)[0]);
        } else {
            holder.titleView.setText("-");
        }
        // Example: an item {"Status", null} shows the title Status with a dash as its value.
        if (getItem(position)[1] != null) {
            holder.valueView.setText(getItem(position)[1]);
        } else {
            holder.valueView.setText("-");
        }
    }

    public void replaceItems(List<String[]> items) {
        clear2();
        addAll(items);
        notifyDataSetChanged();
    }
}
