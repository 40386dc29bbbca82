package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardFragment;

public interface CompanyCardSubcomponent extends i.b.b<CompanyCardFragment> {
    public interface Builder extends i.b.b.a_2<CompanyCardFragment> {
    }
}
