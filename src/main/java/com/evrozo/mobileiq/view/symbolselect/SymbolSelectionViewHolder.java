/*
 * Tells the library's SymbolViewHolder which view ids in each row layout to use: the clickable
 * area, the symbol code title, the description and the check icon. The constructor passes the row
 * view straight to the base class.
 */
package com.evrozo.mobileiq.view.symbolselect;

import android.view.View;

import com.evrozo.mobile.symbolselectionlibrary.view.SymbolViewHolder;
import com.evrozo.mobileiq.R;

public final class SymbolSelectionViewHolder extends SymbolViewHolder {
    @Override
    public int getClickableId() {
        return R.id.llContent;
    }

    @Override
    public int getDescriptionId() {
        return R.id.tvSymbolDesc;
    }

    @Override
    public int getIconId() {
        return R.id.ivCheck;
    }

    @Override
    public int getTitleId() {
        return R.id.tvSymbolCode;
    }

    public SymbolSelectionViewHolder(View view) {
        super(view);
    }
}
