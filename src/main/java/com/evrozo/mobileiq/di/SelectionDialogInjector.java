package com.evrozo.mobileiq.di;

import app.core.fragment.SelectionDialog;

/**
 * This is used to inject members.
 */
public interface SelectionDialogInjector extends i.b.b<SelectionDialog> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SelectionDialog> {

    }
}
