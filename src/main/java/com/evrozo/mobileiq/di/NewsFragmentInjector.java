package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news2.NewsFragment;

/**
 * This is used to inject members.
 */
public interface NewsFragmentInjector extends dagger.android.AndroidInjector<NewsFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<NewsFragment> {

    }
}
