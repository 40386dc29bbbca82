/*
 * Configures the library's symbol selection fragment for this app. It names the resource,
 * presenter and view id classes as Class objects for the base class, and supplies the fragment
 * layout and the row adapter. It also reports alphabetic indexing as disabled. The fragment is
 * itself the SymbolSelectionView, and getContract hands out the fragment itself through
 * asContract.
 */
package com.evrozo.mobileiq.view.symbolselect;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.symbolselectionlibrary.view.SearchItemAdapter;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionBusinessFragment;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionResourceManager;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionView;
import com.evrozo.mobile.symbolselectionlibrary.view.SymbolViewHolder;
import com.evrozo.mobileiq.R;

import h.d.d.d.h.business.BusinessView;

public final class SymbolSelectionBusinessFragmentImp extends SymbolSelectionBusinessFragment
        implements SymbolSelectionView {
    @Override
    protected Class<SymbolSelectionResourceProvider> getModelClass() {
        return SymbolSelectionResourceProvider.class;
    }

    @Override
    protected Class<SymbolSelectionPresenter> getPresenterClass() {
        return SymbolSelectionPresenter.class;
    }

    @Override
    public BusinessView getContract() {
        return asContract();
    }

    @Override
    protected com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionAdapter<? extends SymbolViewHolder> createSymbolSelectionAdapter(Context context,
            boolean singleSelect, RecyclerView recyclerView, boolean showIcon,
            SymbolSelectionResourceManager symbolSelectionResourceManager, SymbolSelectionView symbolSelectionView) {
        // Builds the app's adapter subclass with the same arguments, so rows use this app's row
        // layout and holder ids.
        return new SymbolSelectionAdapter(context, singleSelect, recyclerView, showIcon,
                symbolSelectionResourceManager, symbolSelectionView);
    }

    @Override
    protected SearchItemAdapter<? extends RecyclerView.ViewHolder> createAlphabeticAdapter(Context context) {
        // Returns null, matching isAlphabeticEnabled below, which reports the alphabetic feature
        // as disabled.
        return null;
    }

    @Override
    protected Class<SymbolSelectionViewIds> getViewHolderClass() {
        return SymbolSelectionViewIds.class;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.symbol_select_fragment;
    }

    @Override
    protected Boolean isAlphabeticEnabled() {
        return false;
    }

    protected SymbolSelectionView asContract() {
        return this;
    }
}
