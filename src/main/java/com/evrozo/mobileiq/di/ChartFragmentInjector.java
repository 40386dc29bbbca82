package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.chart.ChartFragment;

/**
 * This is used to inject members.
 */
public interface ChartFragmentInjector extends dagger.android.AndroidInjector<ChartFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<ChartFragment> {

    }
}
