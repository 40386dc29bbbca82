/*
 * Tells the shared CompanyCardViewHolder which text views in a partner row hold the description,
 * the capital amount and the capital percentage. CompanyCardPartnersAdapter creates one for each
 * row view.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.evrozo.mobileiq.R;

import app.companycard.adapter.CompanyCardViewHolder;

public final class PartnerItemViewHolder extends CompanyCardViewHolder {
    public PartnerItemViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    @Override
    public @IdRes
    int getDescriptionViewId() {
        // The description slot is filled by the partner type view; there is no separate
        // description field.
        return R.id.company_card_item_partner_list_textview_partner_type;
    }

    @Override
    public @IdRes
    int getCapitalViewId() {
        return R.id.company_card_item_partner_list_textview_capital;
    }

    @Override
    public @IdRes
    int getCapitalPercentViewId() {
        return R.id.company_card_item_partner_list_textview_percentage;
    }
}
