/*
 * Receives the downloaded PDF bytes; PdfViewModel passes null when the download fails.
 */
package com.belmenex.cmsuilibrary.ui.view;

public interface PdfLoadCallback {
    void onBytesLoaded(byte[] pdfBytes);
}
