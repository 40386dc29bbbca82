package com.evrozo.mobileiq.view.introducing;

/**
 * The intro tour as opened after the first sign-in.
 */
public class StartIntroducingTourFragment extends IntroducingFragment {

    @Override
    protected boolean isStart() {
        return true;
    }
}
