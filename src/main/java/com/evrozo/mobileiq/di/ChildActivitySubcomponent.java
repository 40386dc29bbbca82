package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.ChildActivity;

public interface ChildActivitySubcomponent extends i.b.b<ChildActivity> {
    public interface Builder extends i.b.b.a_2<ChildActivity> {
    }
}
