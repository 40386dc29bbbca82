package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.webview.WebViewFragment;

/**
 * This is used to inject members.
 */
public interface WebViewFragmentInjector extends dagger.android.AndroidInjector<WebViewFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends dagger.android.AndroidInjector.Factory<WebViewFragment> {

    }
}
