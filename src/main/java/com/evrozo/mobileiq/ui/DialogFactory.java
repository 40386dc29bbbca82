package com.evrozo.mobileiq.ui;

import android.content.Context;

import dagger.internal.Factory;

public final class DialogFactory implements Factory<ContextHelper> {
    /**
     * Each call returns a new ContextHelper for the given context.
     */
    public static ContextHelper newInstance(Context context) {
        return new ContextHelper(context);
    }
}
