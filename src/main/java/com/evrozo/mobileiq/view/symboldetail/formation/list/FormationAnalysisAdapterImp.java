/*
 * Maps each list display mode to its row layout and creates the row holders for those layouts,
 * passing the listener, resource manager and both formatters straight to the base adapter.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.list;

import android.view.View;

import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationAdapter;
import com.evrozo.mobile.mtxformationanalysis.view.list.BaseFormationViewHolder;
import com.evrozo.mobileiq.R;

import app.format.LocaleFormatter;
import app.format.NumberFormatter;

public class FormationAnalysisAdapterImp extends BaseFormationAdapter<BaseFormationViewHolder> {

    public FormationAnalysisAdapterImp(FormationListener listener, FormationAnalysisResourceManagerImp resourceManager, NumberFormatter numberFormatter, LocaleFormatter localeFormatter) {
        super(listener, resourceManager, numberFormatter, localeFormatter);
    }

    @Override
    public int getLayoutResId(ListMode mode) {
        // Java matches the named cases first whatever their order, so the default branch covers
        // only modes not listed here, and they get the initial layout; a null mode throws
        // NullPointerException at the switch.
        switch (mode) {
            default:
                return R.layout.formation_analysis_adapter_item_initial;
            case LINE_ERROR:
                return R.layout.formation_analysis_adapter_item_max_line_error;
            case STRENGTH:
                return R.layout.formation_analysis_adapter_item_strength;
            case UPDATE_DATE:
                return R.layout.formation_analysis_adapter_item_update_date;
            case CONFIRMATION_DATE:
                return R.layout.formation_analysis_adapter_item_confirmation_date;
        }
    }

    @Override
    public BaseFormationViewHolder createViewHolder(View itemView) {
        return new FormationAnalysisViewHolderImp(itemView);
    }
}
