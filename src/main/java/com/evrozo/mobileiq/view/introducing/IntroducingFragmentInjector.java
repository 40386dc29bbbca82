package com.evrozo.mobileiq.view.introducing;

import com.evrozo.mobileiq.data.property.IntroTourProperty;

/**
 * Static setter for the intro tour fragment's field, like the other screens' injectors.
 */
public final class IntroducingFragmentInjector {
    public static void injectIntroTourProperty(IntroducingFragment fragment, IntroTourProperty introTourProperty) {
        fragment.introTourProperty = introTourProperty;
    }
}
