/*
 * Lists candlestick algorithms by their localized labels, reusing inflated rows through a view
 * holder. A row is inflated and styled once with the chart panel's colours, and each later bind
 * only sets the name, hides the icon and description, and applies the position-based background.
 * Filtering is not offered, and the adapter tells the list that not all items are enabled.
 */
package app.chart.studies;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.drawable.IconTinter;
import app.chart.series.ChartPanel;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.ui.views.ListAdapter;

import java.util.Locale;

public class StudyListAdapter extends ListAdapter<CandleStickAlgo> {

    public StudyListAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the list through the base adapter's clearAllItems.
     */
    public void resetItems() {
        clearAllItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // Only new rows are inflated and styled; the holder is stored as the row's tag so recycled
        // rows skip findViewById.
        if(row == null) {
            row = View.inflate(getContext(), R.layout.add_study_list_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) row.findViewById(R.id.info);
            holder.icon.setImageDrawable(IconTinter.tint(R.drawable.ic_dialog_info, ChartPanel.getInstance().getActionBarIconColor()));
            holder.nameView = (TextView) row.findViewById(R.id.study_name);
            holder.nameView.setTypeface(Typeface.DEFAULT);
            holder.descriptionView = (TextView) row.findViewById(R.id.study_description);
            holder.descriptionView.setTypeface(Typeface.DEFAULT);
            holder.descriptionView.setTextColor(ChartPanel.getInstance().getTimeFontColor());
            holder.descriptionView.setTextSize(12);

            prepareTextView(holder.nameView, false);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Items are CandleStickAlgo objects, read through the StudyAlgorithm type for their label.
        StudyAlgorithm study = getItem(position);
        holder.nameView.setText(study.getLabel(Locale.getDefault()));
        // Hidden on every bind, so a recycled row always shows only the name.
        holder.icon.setVisibility(View.GONE);
        holder.descriptionView.setVisibility(View.GONE);

        setBackground(position, row);
        return row;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each position.
        return false;
    }

    @Override
    public Filter getFilter() {
        return null;
    }


    /**
     * Holds a row's views so they are looked up once per inflated row.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView descriptionView;
    }

}
