package com.evrozo.mobileiq.view.introducing;

/**
 * The intro tour as the first screen after sign-in (opened in a new task, without arguments).
 */
public class StartIntroducingTourFragment extends IntroducingFragment {
    @Override
    protected boolean isFromStart() {
        return true;
    }
}
