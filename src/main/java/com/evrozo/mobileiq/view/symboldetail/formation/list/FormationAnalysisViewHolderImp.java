/*
 * Row holder that tells the base holder which view ids hold each row field, from symbol and period
 * to the date and line-error columns. The adapter uses this one holder for every list mode, so the
 * same ids serve whichever of its five row layouts was inflated.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import android.view.View;

import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationViewHolder;
import com.evrozo.mobileiq.R;

public class FormationAnalysisViewHolderImp extends BaseFormationViewHolder {

    public FormationAnalysisViewHolderImp(View itemView) {
        super(itemView);
    }

    @Override
    protected int getStrengthId() {
        return R.id.tv_formation_analysis_strength;
    }

    @Override
    protected int getStatusId() {
        return R.id.tv_formation_analysis_status;
    }

    @Override
    protected int getFormationTypeId() {
        return R.id.tv_formation_analysis_formation_type;
    }

    @Override
    protected int getSymbolId() {
        return R.id.tv_formation_analysis_symbol;
    }

    @Override
    protected int getPeriodId() {
        return R.id.tv_formation_analysis_period;
    }

    /**
     * This is an image view id, unlike the text view ids around it.
     */
    @Override
    protected int getTrendImageId() {
        return R.id.iv_formation_analysis_status;
    }

    @Override
    protected int getUpdateDateId() {
        return R.id.tv_formation_analysis_update_date;
    }

    @Override
    protected int getMaxLineErrorId() {
        return R.id.tv_formation_analysis_max_line_error;
    }

    @Override
    protected int getConfirmationDateId() {
        return R.id.tv_formation_analysis_confirmation_date;
    }
}
