package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.mypage.MyPageFragment;

/**
 * Targets the MyPageFragment in view.mypage, not the one in mypage.watchlist.
 */
public interface MyPageFragmentSubcomponent extends i.b.b<MyPageFragment> {
    public interface Builder extends i.b.b.a_2<MyPageFragment> {
    }
}
