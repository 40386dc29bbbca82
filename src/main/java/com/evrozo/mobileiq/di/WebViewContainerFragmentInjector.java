package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.webview.WebViewContainerFragment;

/**
 * This is used to inject members.
 */
public interface WebViewContainerFragmentInjector extends i.b.b<WebViewContainerFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<WebViewContainerFragment> {

    }
}
