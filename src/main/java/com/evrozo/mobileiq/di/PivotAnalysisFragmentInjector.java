package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.pivot.PivotAnalysisFragment;

/**
 * This is used to inject members.
 */
public interface PivotAnalysisFragmentInjector extends i.b.b<PivotAnalysisFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<PivotAnalysisFragment> {

    }
}
