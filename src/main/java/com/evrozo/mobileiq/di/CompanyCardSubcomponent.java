/*
 * Typed injector for CompanyCardFragment, whose nested Builder is the AndroidInjector factory that
 * creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.companyCard.CompanyCardFragment;

public interface CompanyCardSubcomponent extends dagger.android.AndroidInjector<CompanyCardFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<CompanyCardFragment> {
    }
}
