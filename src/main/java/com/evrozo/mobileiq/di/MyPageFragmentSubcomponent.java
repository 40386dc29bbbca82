/*
 * Typed injector for the mypage package's MyPageFragment, with a nested Builder as factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.mypage.MyPageFragment;

public interface MyPageFragmentSubcomponent extends dagger.android.AndroidInjector<MyPageFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MyPageFragment> {
    }
}
