/*
 * Binds partner rows for the shared CompanyCardAdapter. Each row inflates
 * R.layout.item_partners_list and is wrapped in a PartnerItemViewHolder, which names the text
 * views for partner type, capital and percentage. Numbers are formatted by the NumberFormatter
 * passed on to the base class.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.evrozo.mobileiq.R;

import app.companycard.adapter.CompanyCardAdapter;
import app.companycard.adapter.CompanyCardViewHolder;
import app.format.NumberFormatter;

public final class CompanyCardPartnersAdapter extends CompanyCardAdapter<CompanyCardViewHolder> {
    public CompanyCardPartnersAdapter(@NonNull final NumberFormatter numberFormatHelper) {
        super(numberFormatHelper);
    }

    @Override
    public @LayoutRes
    int getLayoutResId() {
        return R.layout.item_partners_list;
    }

    @NonNull
    @Override
    public CompanyCardViewHolder createViewHolder(@NonNull final View view) {
        return new PartnerItemViewHolder(view);
    }
}
