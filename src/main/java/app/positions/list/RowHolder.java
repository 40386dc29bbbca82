/*
 * Caches the text views of one row in the paged column list: symbol, description, a secondary
 * line, and three value slots for the current page. When the row view is itself an MtxSwipeView,
 * it is also kept as swipeView.
 */
package app.positions.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;

import h.d.d.resourceids.ViewResIds;
import app.core.model.DataSource;

class RowHolder extends RecyclerView.ViewHolder {


    MtxSwipeView swipeView;
    MtxTextView secondaryText;
    MtxTextView symbolText;
    MtxTextView descriptionText;
    MtxTextView firstValueText;
    MtxTextView secondValueText;
    MtxTextView thirdValueText;




    RowHolder(View v, DataSource swipeListener){
        super(v);

        if(v instanceof MtxSwipeView){
            swipeView = (MtxSwipeView)v;

            if(swipeListener != null){
                swipeListener.getMetadata();
                throw null;
            }

        }
        // findViewById searches the row view and all its descendants, so these lookups work
        // whether or not the row is a swipe view.
        secondaryText = v.findViewById(ViewResIds.rowSecondaryText);
        symbolText = v.findViewById(ViewResIds.rowSymbolText);
        descriptionText = v.findViewById(ViewResIds.rowDescriptionText);
        firstValueText = v.findViewById(ViewResIds.rowFirstValue);
        secondValueText = v.findViewById(ViewResIds.rowSecondValue);
        thirdValueText = v.findViewById(ViewResIds.rowThirdValue);
    }
}
