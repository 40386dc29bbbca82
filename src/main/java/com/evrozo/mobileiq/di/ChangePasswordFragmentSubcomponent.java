package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.changepassword.ChangePasswordFragment;

public interface ChangePasswordFragmentSubcomponent extends i.b.b<ChangePasswordFragment> {
    public interface Builder extends i.b.b.a_2<ChangePasswordFragment> {
    }
}
