/*
 * Row holder for the default six-column table layout, which DataTableAdapter uses for COLUMN_2 and
 * any unlisted mode. It finds six text views when the base constructor calls bindViews and marks
 * all six as highlightable. It renders differencePercent as a percent sign and the formatted
 * number in parentheses, and passes every other column to SymbolRowHolder.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.View;
import android.widget.TextView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.symbol.model.SeriesConfig;

import java.util.List;

public class SixColumnRowHolder extends SymbolRowHolder {

    private MtxTextView dataText0;
    private MtxTextView dataText1;
    private MtxTextView dataText2;
    private MtxTextView dataText3;
    private MtxTextView dataText4;
    private MtxTextView dataText5;

    public SixColumnRowHolder(View view, Boolean showRiskColor) {
        super(view, showRiskColor);
    }

    @Override
    protected void bindViews(View itemView) {
        // Called from the SymbolRowHolder constructor; the fields have no initialisers, so these
        // values are not overwritten when construction of this subclass completes.
        dataText0 = (MtxTextView) itemView.findViewById(R.id.tvData0);
        dataText1 = (MtxTextView) itemView.findViewById(R.id.tvData1);
        dataText2 = (MtxTextView) itemView.findViewById(R.id.tvData2);
        dataText3 = (MtxTextView) itemView.findViewById(R.id.tvData3);
        dataText4 = (MtxTextView) itemView.findViewById(R.id.tvData4);
        dataText5 = (MtxTextView) itemView.findViewById(R.id.tvData5);
    }

    @Override
    protected void bindColumnValue(MAKSymbol symbol, TextView textView, SeriesConfig column, boolean highlight) {

        if (column.getName().equals("differencePercent")) {
            // %% is a literal percent sign, so a formatted value of 2.50 becomes (%2.50).
            textView.setText(String.format("(%%%s)", formatValue(column, symbol, symbol.getDifferencePercent())));
        } else {
            super.bindColumnValue(symbol, textView, column, highlight);
        }
    }

    @Override
    protected void addHighlightableViews(List<MtxTextView> views) {
        views.add(dataText0);
        views.add(dataText1);
        views.add(dataText2);
        views.add(dataText3);
        views.add(dataText4);
        views.add(dataText5);
    }
}
