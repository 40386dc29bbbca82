/*
 * Gives the shared filter config this screen's resources: the all-symbols label, the options menu
 * and the error alert title.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

import android.content.Context;

import androidx.annotation.Keep;

import com.evrozo.mobile.mtxformationanalysis.view.filter.FilterViewConfig;
import com.evrozo.mobileiq.R;

@Keep
public class FormationAnalysisFilterResourceManagerImp extends FilterViewConfig {
    public FormationAnalysisFilterResourceManagerImp(final Context context) {
        super(context);
    }

    @Override
    public String getAllSymbolsString() {
        return getString(R.string.global_all);
    }

    @Override
    public int getMenuResource() {
        return R.menu.formation_analysis_filter_menu;
    }

    @Override
    public String getErrorAlertTitle() {
        return getString(R.string.dialog_title_error);
    }
}
