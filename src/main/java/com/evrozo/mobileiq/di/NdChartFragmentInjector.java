package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.ndchart.NdChartFragment;

/**
 * This is used to inject members.
 */
public interface NdChartFragmentInjector extends dagger.android.AndroidInjector<NdChartFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<NdChartFragment> {

    }
}
