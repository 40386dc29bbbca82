/*
 * Supplies the string resource ids that label the company card position rows: current asset,
 * liability and net positions, derivative net, master account net and non-cash loan. The base
 * PositionColumnProvider receives the context at construction.
 */
package com.evrozo.mobileiq.view.symboldetail.companyCard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.evrozo.companycard.view.PositionColumnProvider;
import com.evrozo.mobileiq.R;

public class CompanyCardPositionTitles extends PositionColumnProvider {
    public CompanyCardPositionTitles(@NonNull final Context context) {
        super(context);
    }

    @Override
    public @StringRes
    int getCurrentAssetPositionTitleRes() {
        return R.string.compant_card_position_title_curPosAsset;
    }

    @Override
    public @StringRes
    int getCurrentLiabilityPositionTitleRes() {
        return R.string.compant_card_position_title_curPosLiability;
    }

    @Override
    public @StringRes
    int getCurrentNetPositionTitleRes() {
        return R.string.compant_card_position_title_curPosNet;
    }

    @Override
    public @StringRes
    int getDerivativeNetPositionTitleRes() {
        return R.string.compant_card_position_title_derPosNet;
    }

    @Override
    public @StringRes
    int getMasterAccountNetPositionTitleRes() {
        return R.string.compant_card_position_title_masterAccountPosNet;
    }

    @Override
    public @StringRes
    int getNonCashLoanTitleRes() {
        return R.string.compant_card_position_title_noncacheLoan;
    }

    @NonNull
    @Override
    public String getErrorAlertTitle() {
        // Unlike the other getters, this returns resolved text rather than an id, so it depends on
        // the context passed to the constructor.
        return getContext().getString(R.string.company_card_error);
    }
}
