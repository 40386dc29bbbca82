/*
 * Member injector for NewsDetailFragment; its Builder is the AndroidInjector.Factory that creates
 * it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news.NewsDetailFragment;

/**
 * This is used to inject members.
 */
public interface NewsDetailFragmentInjector extends dagger.android.AndroidInjector<NewsDetailFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<NewsDetailFragment> {

    }
}
