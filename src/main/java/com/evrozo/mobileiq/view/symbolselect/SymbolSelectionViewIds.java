/*
 * Maps the library's named screen parts (empty view, list, loader, search field, sort list, title)
 * to view ids in this app's fragment layout.
 */
package com.evrozo.mobileiq.view.symbolselect;

import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionLayout;
import com.evrozo.mobileiq.R;

public final class SymbolSelectionViewIds extends SymbolSelectionLayout {
    @Override
    public int getEmptyId() {
        return R.id.ibSearch;
    }

    @Override
    public int getListId() {
        return R.id.rv_symbol_list;
    }

    @Override
    public int getLoaderId() {
        return R.id.loaderView;
    }

    @Override
    public int getSearchId() {
        return R.id.etSymbolSearch;
    }

    @Override
    public int getSortListId() {
        // 0 is Resources.ID_NULL rather than a real view id, so no sort list view is named.
        return 0;
    }

    @Override
    public int getTitleId() {
        return R.id.tvCategories;
    }
}
