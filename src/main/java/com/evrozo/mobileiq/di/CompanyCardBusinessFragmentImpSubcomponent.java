package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardBusinessFragmentImp;

public interface CompanyCardBusinessFragmentImpSubcomponent extends i.b.b<CompanyCardBusinessFragmentImp> {
    public interface Builder extends i.b.b.a_2<CompanyCardBusinessFragmentImp> {
    }
}
