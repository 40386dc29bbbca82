package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.banner.BannerActivity;

public interface BannerActivitySubcomponent extends i.b.b<BannerActivity> {
    public interface Builder extends i.b.b.a_2<BannerActivity> {
    }
}
