/*
 * Injects members into a ViopOrderEditScreen; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.edit.ViopOrderEditScreen;

/**
 * This is used to inject members.
 */
public interface ViopOrderEditScreenInjector extends dagger.android.AndroidInjector<ViopOrderEditScreen> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ViopOrderEditScreen> {

    }
}
