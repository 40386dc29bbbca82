package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.akd.RotationInfoDialogFragment;

/**
 * This is used to inject members.
 */
public interface RotationInfoDialogFragmentInjector extends i.b.b<RotationInfoDialogFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<RotationInfoDialogFragment> {

    }
}
