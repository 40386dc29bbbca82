package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news2.NewsTabFragment;

/**
 * This is used to inject members.
 */
public interface NewsTabFragmentInjector extends i.b.b<NewsTabFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<NewsTabFragment> {

    }
}
