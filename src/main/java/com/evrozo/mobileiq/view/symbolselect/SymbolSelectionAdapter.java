/*
 * Adapts the library's generic symbol list adapter to this app by supplying the row layout and the
 * concrete view holder type. Construction arguments pass straight through to the library base
 * class, which does the selection and binding.
 */
package com.evrozo.mobileiq.view.symbolselect;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionResourceManager;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionView;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolViewHolder;
import com.evrozo.mobileiq.R;

public final class SymbolSelectionAdapter extends com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionAdapter<SymbolViewHolder> {
    @Override
    public int getLayoutResId(int viewType) {
        // The viewType argument is ignored, so every row is inflated from this one layout whatever
        // its type.
        return R.layout.symbol_selection_item;
    }

    public SymbolSelectionAdapter(Context context, boolean singleSelect,
                                  RecyclerView recyclerView, boolean showIcon, SymbolSelectionResourceManager symbolSelectionResourceManager, SymbolSelectionView symbolSelectionView) {
        super(context, singleSelect, recyclerView, showIcon, symbolSelectionResourceManager, symbolSelectionView);
    }
    @Override
    public SymbolSelectionViewHolder createViewHolder(View view) {
        // Wraps the inflated row in the app's holder, whose id getters tell the base class where
        // the row's clickable area, texts and icon are.
        return new SymbolSelectionViewHolder(view);
    }
}
