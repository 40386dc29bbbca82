/*
 * Typed injector for ContactFragment, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.contact.ContactFragment;

public interface ContactFragmentSubcomponent extends dagger.android.AndroidInjector<ContactFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<ContactFragment> {
    }
}
