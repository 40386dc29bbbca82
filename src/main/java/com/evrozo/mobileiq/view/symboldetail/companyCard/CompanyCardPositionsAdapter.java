/*
 * Binds position rows for the shared PositionAdapter. Rows inflate R.layout.item_position_list and
 * get a PositionItemViewHolder, which points at the title and value text views. Values are
 * formatted by the NumberFormatter handed to the base class.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.evrozo.mobileiq.R;

import app.companycard.adapter.PositionAdapter;
import app.companycard.adapter.PositionViewHolder;
import app.format.NumberFormatter;

public final class CompanyCardPositionsAdapter extends PositionAdapter<PositionViewHolder> {
    public CompanyCardPositionsAdapter(@NonNull final NumberFormatter numberFormatHelper) {
        super(numberFormatHelper);
    }

    @Override
    public @LayoutRes
    int getLayoutResId() {
        return R.layout.item_position_list;
    }

    @NonNull
    @Override
    public PositionViewHolder createViewHolder(@NonNull final View view) {
        return new PositionItemViewHolder(view);
    }
}
