package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news2.NewsTabFragment;

/**
 * This is used to inject members.
 */
public interface NewsTabFragmentInjector extends dagger.android.AndroidInjector<NewsTabFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<NewsTabFragment> {

    }
}
