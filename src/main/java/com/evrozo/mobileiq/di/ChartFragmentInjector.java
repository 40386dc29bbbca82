package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.chart.ChartFragment;

/**
 * This is used to inject members.
 */
public interface ChartFragmentInjector extends i.b.b<ChartFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<ChartFragment> {

    }
}
