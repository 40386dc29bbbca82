/*
 * Tells the shared PositionViewHolder which text views in a position row hold the title and the
 * value. CompanyCardPositionsAdapter creates one for each row view it inflates.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.evrozo.mobileiq.R;

import app.companycard.adapter.PositionViewHolder;

public final class PositionItemViewHolder extends PositionViewHolder {
    public PositionItemViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    @Override
    public @IdRes
    int getTitleViewId() {
        return R.id.company_card_item_position_list_textview_title;
    }

    @Override
    public @IdRes
    int getValueViewId() {
        return R.id.company_card_item_position_list_textview_value;
    }
}
