package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/**
 * Told about a tap on a link of a shown PDF page.
 */
public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
