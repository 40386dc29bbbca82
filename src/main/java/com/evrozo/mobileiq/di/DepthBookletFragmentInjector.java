package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.depthbooklet.DepthBookletFragment;

/**
 * This is used to inject members.
 */
public interface DepthBookletFragmentInjector extends i.b.b<DepthBookletFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<DepthBookletFragment> {

    }
}
