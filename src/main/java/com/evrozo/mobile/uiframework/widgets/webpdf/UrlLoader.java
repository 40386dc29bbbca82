/*
 * Callback that PdfLinkHandler uses to open a link tapped in a PDF.
 */
package com.evrozo.mobile.uiframework.widgets.webpdf;

public interface UrlLoader {
    void loadUrl(String url);
}
