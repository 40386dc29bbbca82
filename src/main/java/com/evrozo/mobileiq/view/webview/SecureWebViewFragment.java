/*
 * A web view fragment tagged with SecurityMarker; all behaviour is inherited unchanged.
 */
package com.evrozo.mobileiq.view.webview;

import com.evrozo.mobileiq.view.security.SecurityMarker;

public class SecureWebViewFragment extends  WebViewFragment implements SecurityMarker{
}
