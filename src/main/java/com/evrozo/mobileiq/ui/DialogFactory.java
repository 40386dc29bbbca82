/*
 * Dagger factory that yields a new ContextHelper each time get is called, built from whatever
 * Context the injected provider returns.
 */
package com.evrozo.mobileiq.ui;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogFactory implements Factory<ContextHelper> {
    private final Provider<Context> contextProvider;

    public DialogFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHelper get() {
        return newInstance(contextProvider.get());
    }
    /**
     * Builds the helper directly from a Context, with no provider involved.
     */
    public static ContextHelper newInstance(Context context) {
        return new ContextHelper(context);
    }
}
