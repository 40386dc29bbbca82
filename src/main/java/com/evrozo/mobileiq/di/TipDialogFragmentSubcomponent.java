package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.tips.TipDialogFragment;

public interface TipDialogFragmentSubcomponent extends i.b.b<TipDialogFragment> {
    public interface Builder extends i.b.b.a_2<TipDialogFragment> {
    }
}
