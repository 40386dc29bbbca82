package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.language.LanguageSelectionFragment;

public interface LanguageSelectionFragmentSubcomponent extends i.b.b<LanguageSelectionFragment> {
    public interface Builder extends i.b.b.a_2<LanguageSelectionFragment> {
    }
}
