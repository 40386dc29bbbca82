/*
 * Shows the tour text one page at a time from a fixed list of string resources, advancing on Next
 * and finishing on Skip or after the last page. When the start flag is set, finishing clears the
 * tour property and opens the banner screen before the host activity closes.
 */
package com.evrozo.mobileiq.view.introducing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.property.IntroTourProperty;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.banner.BannerActivity;

/**
 * The intro tour: its pages one after another. Opened at start it goes on to the banner when done
 * and is not shown again; opened from the side menu it only closes.
 */
public class IntroducingFragment extends BaseChildFragment {

    private static final String IS_START = "IS_START";
    private static final int[] PAGES = {R.string.intro_tour_page_1, R.string.intro_tour_page_2, R.string.intro_tour_page_3};

    IntroTourProperty introTourProperty;
    private int page;
    private TextView pageText;

    public static Bundle createArguments(boolean isStart) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_START, isStart);
        return bundle;
    }

    protected boolean isStart() {
        // Missing arguments count as not at start; a subclass may override this to force true.
        return getArguments() != null && getArguments().getBoolean(IS_START, false);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.intro_tour_view;
    }

    @Override
    protected void onFragmentViewCreated(View root) {
        super.onFragmentViewCreated(root);
        pageText = root.findViewById(R.id.introTourText);
        pageText.setText(PAGES[page]);
        root.findViewById(R.id.introTourNext).setOnClickListener(v -> {
            // The pre-increment moves past the page before the check: on the third page, index 2
            // becomes 3, which is not below the length of 3, so the tour finishes.
            if (++page < PAGES.length) {
                pageText.setText(PAGES[page]);
            } else {
                finishTour();
            }
        });
        root.findViewById(R.id.introTourSkip).setOnClickListener(v -> finishTour());
    }

    private void finishTour() {
        // With no attached activity there is nothing to start from or finish, so a late click does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        if (isStart()) {
            introTourProperty.setValue(false);
            startActivity(new Intent(getActivity(), BannerActivity.class));
        }
        getActivity().finish();
    }
}
