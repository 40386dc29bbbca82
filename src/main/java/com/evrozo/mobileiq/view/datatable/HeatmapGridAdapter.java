/*
 * Data table adapter for a heatmap grid of symbols, with five fixed columns and no optional ones.
 * Each GridItemHolder calls getRowColor while binding its differencePercent cell. That call first
 * widens the stored minimum or maximum percent, then blends between dark and light theme greens or
 * reds according to how close the value is to that extreme. Colours therefore depend on the order
 * in which rows are bound, because the extremes only grow and are kept for the adapter's lifetime.
 */
package com.evrozo.mobileiq.view.datatable;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.datatable.ui.BaseDataTableViewHolder;
import com.evrozo.mobileiq.R;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.support.ThemeAttributeHelper;
import app.symbol.model.SeriesConfig;

import java.util.ArrayList;
import java.util.List;

public class HeatmapGridAdapter extends com.evrozo.mobile.datatable.ui.DataTableAdapter {
    /**
     * Both start at 0, so the maximum never drops below 0 and the minimum never rises above 0.
     */
    private double minDifferencePercent = 0;
    private double maxDifferencePercent = 0;

    /**
     * Raises the maximum when the value is above it; otherwise it lowers the minimum when the
     * value is below it.
     */
    private void trackExtremes(MAKSymbol marketData) {
        if (maxDifferencePercent < marketData.getDifferencePercent()) {
            maxDifferencePercent = marketData.getDifferencePercent();
        } else if (minDifferencePercent > marketData.getDifferencePercent()) {
            minDifferencePercent = marketData.getDifferencePercent();
        }
    }

    /**
     * Mixes each channel by weight: color1 gets ratio, color2 gets totalRatio minus ratio, and the
     * sum is divided by totalRatio. Alpha is dropped because Color.rgb is opaque. Example: ratio
     * 25 of 100 with red channels 0 and 200 gives (0*25 + 200*75)/100 = 150.
     */
    private int blendColors(int color1, int color2, double ratio, double totalRatio) {
        double inverseRatio = totalRatio - ratio;
        int r = (int) (((color1 >> 16 & 0xFF)*ratio + (color2 >> 16 & 0xFF)*inverseRatio)/totalRatio);
        int g = (int) (((color1 >> 8 & 0xFF)*ratio + (color2 >> 8 & 0xFF)*inverseRatio)/totalRatio);
        int b = (int) (((color1 & 0xFF)*ratio + (color2 & 0xFF)*inverseRatio)/totalRatio);

        return Color.rgb(r, g, b);
    }

    /**
     * Positive values move from light toward dark green as they approach the maximum, and negative
     * values from light toward dark red as they approach the minimum. Zero takes the neutral
     * button colour. Example: value 1 with maximum 4 gives weights 100 and 300 out of 400, so the
     * result is one quarter dark green.
     */
    private int heatColor(Double ratio) {
        // host supplies the Context used to look up theme colours.
        Context context = host.getContext();
        if (ratio > 0) {
            return blendColors(
                    ThemeAttributeHelper.getThemeColor(context, R.attr.heatmap_button_heat_dark_green),
                    ThemeAttributeHelper.getThemeColor(context, R.attr.heatmap_button_heat_light_green),
                    ratio*100,
                    maxDifferencePercent*100
            );
        } else if (ratio < 0) {
            return blendColors(
                    ThemeAttributeHelper.getThemeColor(context, R.attr.heatmap_button_heat_dark_red),
                    ThemeAttributeHelper.getThemeColor(context, R.attr.heatmap_button_heat_light_red),
                    ratio * -100,
                    minDifferencePercent * -100
            );
        } else {
            return ThemeAttributeHelper.getThemeColor(context, R.attr.button_heat_bg);
        }
    }

    @Override
    protected List<SeriesConfig> loadInvisibleColumns() {
        return new ArrayList<>();
    }

    @Override
    public BaseDataTableViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.datatable_grid_item, parent, false);

        return new GridItemHolder(itemView);
    }

    @Override
    protected List<SeriesConfig> loadVisibleColumns() {
        List<SeriesConfig> columns = new ArrayList<>();

        columns.add(new SeriesConfig("description", "", 0, -1, false, false, false));
        columns.add(new SeriesConfig("price", "", 0, -1, false, false, false));
        columns.add(new SeriesConfig("difference", "", 0, 2, false, false, false));
        columns.add(new SeriesConfig("differencePercent", "", 0, 2, false, false, false));
        columns.add(new SeriesConfig("updateDate", "", 0, -1, false, false, false));

        return columns;
    }

    /**
     * Tracking runs first so that, for a positive value, the maximum is at least the value, and
     * for a negative value, the minimum is at most the value. This keeps the blend ratio between 0
     * and 1 and every channel within 0 to 255.
     */
    public int getRowColor(MAKSymbol marketData) {
        trackExtremes(marketData);

        return heatColor(marketData.getDifferencePercent());
    }
}
