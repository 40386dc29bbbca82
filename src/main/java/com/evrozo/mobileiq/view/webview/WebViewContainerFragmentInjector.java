/*
 * Writes the presenter into the container's field. This must run before the container's view is
 * created.
 */
package com.evrozo.mobileiq.view.webview;

public final class WebViewContainerFragmentInjector {

    public static void injectPresenter(WebViewContainerFragment instance, WebViewPresenter obj) {
        instance.presenter = obj;
    }
}
