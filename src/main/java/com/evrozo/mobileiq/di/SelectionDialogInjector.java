package com.evrozo.mobileiq.di;

import app.core.fragment.SelectionDialog;

/**
 * This is used to inject members.
 */
public interface SelectionDialogInjector extends dagger.android.AndroidInjector<SelectionDialog> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<SelectionDialog> {

    }
}
