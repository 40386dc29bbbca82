/*
 * Injects members into a StartIntroducingTourFragment; the nested Builder is the
 * AndroidInjector.Factory creating this injector for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.introducing.StartIntroducingTourFragment;

/**
 * This is used to inject members.
 */
public interface StartIntroducingTourFragmentInjector extends dagger.android.AndroidInjector<StartIntroducingTourFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<StartIntroducingTourFragment> {

    }
}
