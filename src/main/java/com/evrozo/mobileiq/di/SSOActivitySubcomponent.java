package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.sso.SSOActivity;

public interface SSOActivitySubcomponent extends i.b.b<SSOActivity> {
    public interface Builder extends i.b.b.a_2<SSOActivity> {
    }
}
