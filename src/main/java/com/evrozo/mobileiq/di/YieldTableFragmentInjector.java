package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.yieldtable.YieldTableFragment;

/**
 * This is used to inject members.
 */
public interface YieldTableFragmentInjector extends i.b.b<YieldTableFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<YieldTableFragment> {

    }
}
