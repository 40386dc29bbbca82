package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.contact.ContactFragment;

public interface ContactFragmentSubcomponent extends i.b.b<ContactFragment> {
    public interface Builder extends i.b.b.a_2<ContactFragment> {
    }
}
