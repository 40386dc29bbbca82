package com.evrozo.mobileiq.view.introducing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.IntroTourProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.banner.BannerActivity;

import javax.inject.Inject;

/**
 * The intro tour: one page of the app's main screens. Opened after sign-in (from start) it marks
 * the tour as seen and goes on to the banner screen; opened from the main screen it just closes.
 */
public class IntroducingFragment extends BaseChildFragment {
    private static final String FROM_START = "FROM_START";

    @Inject
    IntroTourProperty introTourProperty;

    public static Bundle createArguments(boolean fromStart) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_START, fromStart);
        return bundle;
    }

    protected boolean isFromStart() {
        return getArguments() != null && getArguments().getBoolean(FROM_START, false);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.introducing_fragment;
    }

    @Override
    protected void onFragmentViewCreated(View root) {
        super.onFragmentViewCreated(root);
        root.findViewById(R.id.introducing_done).setOnClickListener(v -> finishTour());
    }

    private void finishTour() {
        if (getActivity() == null) {
            return;
        }
        if (isFromStart()) {
            if (introTourProperty != null) {
                introTourProperty.setValue(false);
            }
            startActivity(new Intent(getActivity(), BannerActivity.class));
        }
        getActivity().finish();
    }
}
