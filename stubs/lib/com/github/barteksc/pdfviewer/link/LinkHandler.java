package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/**
 * Stand-in for android-pdf-viewer's LinkHandler (not served here): told about a tap on a link of a
 * shown PDF page.
 */
public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
