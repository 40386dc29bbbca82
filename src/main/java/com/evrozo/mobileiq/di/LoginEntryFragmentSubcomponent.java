package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.login.LoginEntryFragment;

public interface LoginEntryFragmentSubcomponent extends i.b.b<LoginEntryFragment> {
    public interface Builder extends i.b.b.a_2<LoginEntryFragment> {
    }
}
