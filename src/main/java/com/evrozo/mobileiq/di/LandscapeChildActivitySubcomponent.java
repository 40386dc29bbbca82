package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.LandscapeChildActivity;

public interface LandscapeChildActivitySubcomponent extends i.b.b<LandscapeChildActivity> {
    public interface Builder extends i.b.b.a_2<LandscapeChildActivity> {
    }
}
