package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.RefreshLandscapeChildActivity;

public interface RefreshLandscapeChildActivitySubcomponent extends i.b.b<RefreshLandscapeChildActivity> {
    public interface Builder extends i.b.b.a_2<RefreshLandscapeChildActivity> {
    }
}
