/*
 * Member injector for DepthBookletFragment; the nested Builder, an AndroidInjector.Factory,
 * creates it for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.depthbooklet.DepthBookletFragment;

/**
 * This is used to inject members.
 */
public interface DepthBookletFragmentInjector extends dagger.android.AndroidInjector<DepthBookletFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<DepthBookletFragment> {

    }
}
