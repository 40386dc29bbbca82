/*
 * Member injector for WebViewContainerFragment; the nested Builder is the AndroidInjector.Factory
 * that creates the injector for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.webview.WebViewContainerFragment;

/**
 * This is used to inject members.
 */
public interface WebViewContainerFragmentInjector extends dagger.android.AndroidInjector<WebViewContainerFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<WebViewContainerFragment> {

    }
}
