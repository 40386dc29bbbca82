package com.evrozo.mobileiq.ui;

import android.content.Context;

import i.c.e_2;

public final class DialogFactory implements e_2<ContextHelper> {
    /**
     * Each call returns a new ContextHelper for the given context.
     */
    public static ContextHelper newInstance(Context context) {
        return new ContextHelper(context);
    }
}
