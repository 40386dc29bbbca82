/*
 * Typed injector for CmsFragment, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.cms.CmsFragment;

public interface CmsFragmentSubcomponent extends dagger.android.AndroidInjector<CmsFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<CmsFragment> {
    }
}
