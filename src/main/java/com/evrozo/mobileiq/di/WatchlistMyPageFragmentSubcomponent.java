package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.mypage.watchlist.MyPageFragment;

/**
 * Targets the MyPageFragment in mypage.watchlist, not the one that MyPageFragmentSubcomponent
 * uses.
 */
public interface WatchlistMyPageFragmentSubcomponent extends i.b.b<MyPageFragment> {
    public interface Builder extends i.b.b.a_2<MyPageFragment> {
    }
}
