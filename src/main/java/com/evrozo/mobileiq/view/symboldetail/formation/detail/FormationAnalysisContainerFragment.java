package com.evrozo.mobileiq.view.symboldetail.formation.detail;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

/**
 * Shows the formation detail fragment in R.id.container and passes this fragment's arguments on
 * unchanged.
 */
public class FormationAnalysisContainerFragment extends BaseChildFragment {
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FormationAnalysisDetailBusinessFragmentImp fragment = (FormationAnalysisDetailBusinessFragmentImp) getNavigationHelper().showFragment(
                R.id.container,
                FormationAnalysisDetailBusinessFragmentImp.class,
                "formationAnalysisDetailBusinessFragmentImp",
                getArguments()
        );

        // Lets the user rotate freely while this page is open. The setting applies to the whole
        // activity, so the previous setting is restored when this page is destroyed.
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
        super.onDestroy();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.formation_analysis_container_fragment;
    }
}
