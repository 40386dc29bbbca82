/*
 * Typed injector for the watchlist package's MyPageFragment, with a nested Builder as its factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.mypage.watchlist.MyPageFragment;

public interface WatchlistMyPageFragmentSubcomponent extends dagger.android.AndroidInjector<MyPageFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MyPageFragment> {
    }
}
