package com.evrozo.mobileiq.view.introducing;

import com.evrozo.mobileiq.data.property.IntroTourProperty;

/**
 * Sets the tour flag that finishing the tour from start clears.
 */
public final class IntroducingFragmentInjector {
    public static void injectIntroTourProperty(IntroducingFragment fragment, IntroTourProperty property) {
        fragment.introTourProperty = property;
    }
}
