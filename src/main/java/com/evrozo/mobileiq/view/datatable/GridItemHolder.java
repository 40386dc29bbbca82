/*
 * Cell holder for the heatmap grid built by HeatmapGridAdapter, with a side icon and five text
 * cells. The icon is coloured by the direction of the price difference. The update time is
 * reparsed from the symbol's timestamp string into a time of day. Binding differencePercent also
 * paints the whole cell with the colour the adapter derives from its running extremes. The row
 * background view and colour are turned off with null and 0, and both text-colour getters return
 * 0.
 */
package com.evrozo.mobileiq.view.datatable;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrozo.mobile.datatable.ui.DraggableViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.support.ThemeAttributeHelper;
import app.symbol.model.SeriesConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class GridItemHolder extends DraggableViewHolder {
    /**
     * Output format for the time cell, hours, minutes and seconds such as 14:05:09.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", new Locale("tr", "TR"));
    /**
     * Input pattern for update timestamps, with a literal T between date and time and fractional
     * seconds after a dot.
     */
    private final DateFormat jsonFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", new Locale("tr", "TR"));
    private MtxTextView columnText0;
    private MtxTextView columnText1;
    private MtxTextView columnText2;
    private MtxTextView columnText3;
    private MtxTextView columnText4;
    private ImageView sideIcon;

    GridItemHolder(View itemView) {
        super(itemView);

        sideIcon = (ImageView) itemView.findViewById(R.id.ivSide);
        columnText0 = (MtxTextView) itemView.findViewById(R.id.column00);
        columnText1 = (MtxTextView) itemView.findViewById(R.id.column01);
        columnText2 = (MtxTextView) itemView.findViewById(R.id.column02);
        columnText3 = (MtxTextView) itemView.findViewById(R.id.column03);
        columnText4 = (MtxTextView) itemView.findViewById(R.id.column04);
    }
    @Override
    protected void updateSymbolColor(MAKSymbol marketData) {
        // A positive difference applies the up attribute and a negative one the down attribute. At
        // zero, the icon background is cleared only for initial data, so a later unchanged update
        // keeps the previous colour.
        View statusView = getStatusView();
        if (statusView != null) {
            if (marketData.getPriceDifference() > 0) {
                ThemeAttributeHelper.setThemeBackground(statusView, getUpColor());
            } else if (marketData.getPriceDifference() < 0) {
                ThemeAttributeHelper.setThemeBackground(statusView, getDownColor());
            } else {
                if (marketData.isInitialData()) {
                    statusView.setBackground(null);
                }
            }
        }
    }

    @Override
    public View getRowBackgroundView() {
        // Returns null because this cell has no separate row background view.
        return null;
    }

    @Override
    protected int getRowBackgroundColor(MAKSymbol tableData) {
        return 0;
    }

    @Override
    public View getStatusView() {
        return sideIcon;
    }

    @Override
    protected int getDownColor() {
        // These return theme attribute ids, which ThemeAttributeHelper.setThemeBackground resolves
        // in updateSymbolColor.
        return R.attr.dataTableTemperatureDownArrow;
    }

    @Override
    protected int getUpColor() {
        return R.attr.dataTableTemperatureUpArrow;
    }

    @Override
    protected int getDefaultTextColor() {
        return 0;
    }

    @Override
    protected int getChangeTextColor() {
        return 0;
    }

    @Override
    protected void bindColumnValue(MAKSymbol marketData, TextView textView, SeriesConfig column, boolean highlight) {
        // The time is written only when a timestamp exists; if parsing fails, the error is logged
        // and a dash is shown instead.
        if (column.getName().equals("updateDate") && marketData.getUpdateDate() != null) {
            try {
                Date date = jsonFormat.parse(marketData.getUpdateDate());
                String time = dateFormat.format(date);
                textView.setText(time);
            } catch (ParseException ex) {
                Log.e("MyPageItemViewHolder", ex.getMessage(), ex);
                textView.setText("-");
            }
        } else if (column.getName().equals("differencePercent")) {
            // In the format string, %% is a literal percent sign, so a formatted value of 1.25
            // becomes (%1.25).
            textView.setText(String.format("(%%%s)", formatValue(column, marketData, marketData.getDifferencePercent())));
            // tableConfig must be a HeatmapGridAdapter for this cast to succeed. getRowColor also
            // widens that adapter's running minimum or maximum before returning the colour.
            HeatmapGridAdapter adapter = (HeatmapGridAdapter)tableConfig;

            itemView.setBackgroundColor(adapter.getRowColor(marketData));
        } else {
            // All other columns use the base binding with highlighting off.
            super.bindColumnValue(marketData, textView, column, false);
        }
    }

    @Override
    protected void addHighlightableViews(List<MtxTextView> views) {
        views.add(columnText0);
        views.add(columnText1);
        views.add(columnText2);
        views.add(columnText3);
        views.add(columnText4);
    }
}
