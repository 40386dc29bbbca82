/*
 * Row holder for the four-column table layout; it finds the column0 to column3 text views when the
 * base constructor calls bindViews, and marks all four as highlightable.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;

import java.util.List;

public class FourColumnRowHolder extends SymbolRowHolder
{
    private MtxTextView dataText0;
    private MtxTextView dataText1;
    private MtxTextView dataText2;
    private MtxTextView dataText3;

    public FourColumnRowHolder(View view, Boolean showRiskColor) {
        super(view, showRiskColor);
    }

    @Override
    protected void bindViews(View itemView) {
        // Runs inside the SymbolRowHolder constructor; the fields have no initialisers, so these
        // assignments are not overwritten when construction of this subclass completes.
        dataText0 = (MtxTextView) itemView.findViewById(R.id.column0);
        dataText1 = (MtxTextView) itemView.findViewById(R.id.column1);
        dataText2 = (MtxTextView) itemView.findViewById(R.id.column2);
        dataText3 = (MtxTextView) itemView.findViewById(R.id.column3);
    }

    @Override
    protected void addHighlightableViews(List<MtxTextView> views) {
        views.add(dataText0);
        views.add(dataText1);
        views.add(dataText2);
        views.add(dataText3);
    }
}
