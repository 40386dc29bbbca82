/*
 * Configures a market data table for one ColumnLayout mode. The mode decides three things
 * together: which columns are visible, which extra columns are offered as hidden, and which row
 * layout and holder render each row. These three methods must stay in agreement when a mode is
 * added or changed. COLUMN_2, COLUMN_3 and COLUMN_4 have explicit cases; any other mode gets only
 * the field-name column, the common hidden columns, and the default six-column row.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.datatable.ui.BaseDataTableViewHolder;
import com.evrozo.mobileiq.R;

import app.symbol.model.SeriesConfig;

import java.util.ArrayList;
import java.util.List;

public class DataTableAdapter extends com.evrozo.mobile.datatable.ui.DataTableAdapter {

    /**
     * Fixed at construction; every column and holder decision reads it.
     */
    private final ColumnLayout columnMode;
    /**
     * Passed to each row holder; in SymbolRowHolder it controls whether a risk-level colour is
     * used as the row background.
     */
    private boolean highlightRows;

    public DataTableAdapter(ColumnLayout columnMode, boolean highlightRows) {
        this.columnMode = columnMode;
        this.highlightRows = highlightRows;
    }

    @Override
    protected List<SeriesConfig> loadInvisibleColumns() {
        // COLUMN_2 offers no hidden columns at all.
        if (this.columnMode == ColumnLayout.COLUMN_2) {
            return new ArrayList<>();
        }

        // COLUMN_3 adds bid and ask first and COLUMN_4 adds differencePercent first; then every
        // non-COLUMN_2 mode gets high, low, volume and updateDate. For example, COLUMN_4 yields
        // five entries and COLUMN_3 yields six.
        List<SeriesConfig> invisibleColumns = new ArrayList<>();

        if (columnMode == ColumnLayout.COLUMN_3) {
            invisibleColumns.add(new SeriesConfig("bid", getResourceString(R.string.str_bid), -1, -1, true, false, false));
            invisibleColumns.add(new SeriesConfig("ask", getResourceString(R.string.str_ask), -1, -1, true, false, false));
        } else if (columnMode == ColumnLayout.COLUMN_4) {
            invisibleColumns.add(new SeriesConfig("differencePercent", getResourceString(R.string.str_diff_percent), -1, -1, true, false, true));
        }
        invisibleColumns.add(new SeriesConfig("high", getResourceString(R.string.str_high), -1, -1, true, false, false));
        invisibleColumns.add(new SeriesConfig("low", getResourceString(R.string.str_low), -1, -1, true, false, false));
        invisibleColumns.add(new SeriesConfig("volume", getResourceString(R.string.str_opt_volume), -1, 0, true, false, false));
        invisibleColumns.add(new SeriesConfig("updateDate", getResourceString(R.string.str_time), -1, -1, true, false, false));

        return invisibleColumns;
    }

    @Override
    protected BaseDataTableViewHolder createHolder(ViewGroup parent, int viewType) {
        // COLUMN_3 uses the three-column layout with ColumnViewHolder, and COLUMN_4 uses the
        // four-column layout with FourColumnRowHolder. COLUMN_2 and any other mode use the default
        // layout with SixColumnRowHolder, whose six text views match the six COLUMN_2 visible
        // columns.
        if (columnMode == ColumnLayout.COLUMN_3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.datatable_row_view_3_columns, parent, false);
            return new ColumnViewHolder(itemView, highlightRows);
        }
        else if (columnMode == ColumnLayout.COLUMN_4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.datatable_row_view_4_columns, parent, false);
            return new FourColumnRowHolder(itemView, highlightRows);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.datatable_default_row_view, parent, false);
            return new SixColumnRowHolder(itemView, highlightRows);
        }
    }

    @Override
    protected List<SeriesConfig> loadVisibleColumns() {
        // COLUMN_2 shows six columns in this order: the mode's own field, price, update time,
        // volume, difference and differencePercent.
        if (columnMode == ColumnLayout.COLUMN_2) {
            List<SeriesConfig> columns = new ArrayList<>();

            columns.add(new SeriesConfig(this.columnMode.getFieldName(), "", 0, -1, false, false, false));
            columns.add(new SeriesConfig("last", getResourceString(R.string.price), 1, -1, true, true, false));
            columns.add(new SeriesConfig("updateDate", "", 0, -1, false, false, false));

            // This is the only call here with an extra string argument, so it uses a different
            // SeriesConfig constructor.
            columns.add(new SeriesConfig("volume", getResourceString(R.string.str_ih), "", 2, 0, false, false, false));
            columns.add(new SeriesConfig("difference", getResourceString(R.string.difference), 2, 2, false, false, true));
            columns.add(new SeriesConfig("differencePercent", "", 2, 2, false, false, true));

            return columns;
        } else {
            List<SeriesConfig> columns = new ArrayList<>();

            // Every other mode starts from the mode's field column. COLUMN_3 adds price and
            // differencePercent, and COLUMN_4 adds price, bid and ask, giving three and four
            // columns to match their row layouts. Any other mode returns only this column.
            columns.add(new SeriesConfig(this.columnMode.getFieldName(), "", 0, -1, false, false, false));

            if (columnMode == ColumnLayout.COLUMN_3) {
                columns.add(new SeriesConfig("last", getResourceString(R.string.str_price), 1, -1, false, true, false));
                columns.add(new SeriesConfig("differencePercent", getResourceString(R.string.str_diff_percent), 2, 2, true, false, true));
            } else if (columnMode == ColumnLayout.COLUMN_4) {
                columns.add(new SeriesConfig("last", getResourceString(R.string.str_price), 1, -1, false, true, false));
                columns.add(new SeriesConfig("bid", getResourceString(R.string.str_bid), 2, -1, false, false, false));
                columns.add(new SeriesConfig("ask", getResourceString(R.string.str_ask), 3, -1, true, false, false));
            }

            return columns;
        }
    }
}
