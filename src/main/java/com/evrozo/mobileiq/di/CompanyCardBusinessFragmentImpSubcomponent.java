/*
 * Typed injector for CompanyCardBusinessFragmentImp, whose nested Builder is the AndroidInjector
 * factory that creates one per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardBusinessFragmentImp;

public interface CompanyCardBusinessFragmentImpSubcomponent extends dagger.android.AndroidInjector<CompanyCardBusinessFragmentImp> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<CompanyCardBusinessFragmentImp> {
    }
}
