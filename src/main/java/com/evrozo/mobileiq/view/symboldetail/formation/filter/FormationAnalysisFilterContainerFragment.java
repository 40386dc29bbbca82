/*
 * Hosts the formation-analysis filter screen. On creation it places the business fragment in its
 * container, and it supplies the screen subtitle and the container layout.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

import android.os.Bundle;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public class FormationAnalysisFilterContainerFragment extends BaseChildFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The child fragment is tagged with its simple class name and receives this fragment's
        // arguments.
        FormationAnalysisFilterBusinessFragmentImp fragment = (FormationAnalysisFilterBusinessFragmentImp) getNavigationHelper().showFragment(R.id.container, FormationAnalysisFilterBusinessFragmentImp.class,
                FormationAnalysisFilterBusinessFragmentImp.class.getSimpleName(),
                getArguments()
        );
    }

    @Override
    public String getSubtitle(){
        return getString(R.string.formation_analysis_filter);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.formation_analysis_container_fragment;
    }
}
