/*
 * Member injector for RotationInfoDialogFragment; the nested Builder, an AndroidInjector.Factory,
 * creates the injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.akd.RotationInfoDialogFragment;

/**
 * This is used to inject members.
 */
public interface RotationInfoDialogFragmentInjector extends dagger.android.AndroidInjector<RotationInfoDialogFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RotationInfoDialogFragment> {

    }
}
