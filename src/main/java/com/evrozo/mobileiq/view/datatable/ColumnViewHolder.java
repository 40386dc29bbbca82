/*
 * Row holder that binds the three text views column0 to column2 and adds them to the list that
 * SymbolRowHolder requests through addHighlightableViews.
 */
package com.evrozo.mobileiq.view.datatable;

import android.view.View;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;

import java.util.List;

public class ColumnViewHolder extends SymbolRowHolder {

    private MtxTextView firstColumnText;
    private MtxTextView secondColumnText;
    private MtxTextView thirdColumnText;

    public ColumnViewHolder(View itemView, Boolean isMarketScreen) {
        super(itemView, isMarketScreen);
    }

    /**
     * The fields stay null until this runs, so addHighlightableViews would add nulls if it were
     * called first.
     */
    @Override
    protected void bindViews(View itemView) {
        firstColumnText = (MtxTextView) itemView.findViewById(R.id.column0);
        secondColumnText = (MtxTextView) itemView.findViewById(R.id.column1);
        thirdColumnText = (MtxTextView) itemView.findViewById(R.id.column2);
    }

    @Override
    protected void addHighlightableViews(List<MtxTextView> textViews) {
        textViews.add(firstColumnText);
        textViews.add(secondColumnText);
        textViews.add(thirdColumnText);
    }

}
