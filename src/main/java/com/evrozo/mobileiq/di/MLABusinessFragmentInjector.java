package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.stageAnalysis.MLABusinessFragmentImp;

/**
 * This is used to inject members.
 */
public interface MLABusinessFragmentInjector extends i.b.b<MLABusinessFragmentImp> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<MLABusinessFragmentImp> {

    }
}
