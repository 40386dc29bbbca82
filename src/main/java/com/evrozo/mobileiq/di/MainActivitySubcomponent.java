package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.main.MainActivity;

public interface MainActivitySubcomponent extends i.b.b<MainActivity> {
    public interface Builder extends i.b.b.a_2<MainActivity> {
    }
}
