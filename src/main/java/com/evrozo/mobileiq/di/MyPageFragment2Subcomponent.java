/*
 * Typed injector for MyPageFragment2, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.mypage.MyPageFragment2;

public interface MyPageFragment2Subcomponent extends dagger.android.AndroidInjector<MyPageFragment2> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MyPageFragment2> {
    }
}
