package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.login.CompanySelectionFragment;

public interface CompanySelectionFragmentSubcomponent extends i.b.b<CompanySelectionFragment> {
    public interface Builder extends i.b.b.a_2<CompanySelectionFragment> {
    }
}
