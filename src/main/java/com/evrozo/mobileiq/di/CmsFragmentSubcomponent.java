package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.cms.CmsFragment;

public interface CmsFragmentSubcomponent extends i.b.b<CmsFragment> {
    public interface Builder extends i.b.b.a_2<CmsFragment> {
    }
}
