/*
 * Adds only the SecurityMarker interface to the container fragment; every behaviour is inherited.
 */
package com.evrozo.mobileiq.view.webview;

import com.evrozo.mobileiq.view.security.SecurityMarker;

public class SecureWebViewContainerFragment extends WebViewContainerFragment implements SecurityMarker {


}
