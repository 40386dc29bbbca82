/*
 * Callback that hands back the column configuration a user picked.
 */
package com.evrozo.mobile.datatable.ui;

import app.symbol.model.SeriesConfig;

public interface ColumnChangeListener {
    void onColumnChosen(SeriesConfig seriesConfig);
}
