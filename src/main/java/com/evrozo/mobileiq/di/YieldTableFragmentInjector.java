/*
 * Injects members into a YieldTableFragment; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.yieldtable.YieldTableFragment;

/**
 * This is used to inject members.
 */
public interface YieldTableFragmentInjector extends dagger.android.AndroidInjector<YieldTableFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<YieldTableFragment> {

    }
}
