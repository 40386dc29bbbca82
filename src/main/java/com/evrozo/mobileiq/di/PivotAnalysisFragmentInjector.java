/*
 * Member injector for PivotAnalysisFragment; the nested Builder is the AndroidInjector.Factory
 * creating it for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.pivot.PivotAnalysisFragment;

/**
 * This is used to inject members.
 */
public interface PivotAnalysisFragmentInjector extends dagger.android.AndroidInjector<PivotAnalysisFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PivotAnalysisFragment> {

    }
}
