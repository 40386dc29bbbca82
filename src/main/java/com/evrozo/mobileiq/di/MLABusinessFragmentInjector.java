/*
 * Member injector for MLABusinessFragmentImp, created per instance through the nested Builder,
 * which extends AndroidInjector.Factory for that class.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.MLABusinessFragmentImp;

/**
 * This is used to inject members.
 */
public interface MLABusinessFragmentInjector extends dagger.android.AndroidInjector<MLABusinessFragmentImp> {

    interface Builder extends dagger.android.AndroidInjector.Factory<MLABusinessFragmentImp> {

    }
}
