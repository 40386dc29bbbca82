/*
 * Filter view contract extended with a call that hides filter rows.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

import com.evrozo.mobile.mtxformationanalysis.view.filter.FilterView;

public interface FormationAnalysisFilterContract extends FilterView {
    void hideFilterViews();
}
