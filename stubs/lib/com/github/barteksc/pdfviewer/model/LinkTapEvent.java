package com.github.barteksc.pdfviewer.model;

/**
 * Stand-in for android-pdf-viewer's LinkTapEvent (not served here): a tap on a PDF link, a web
 * address or a page of the same document.
 */
public class LinkTapEvent {

    private final Link link;

    public LinkTapEvent(Link link) {
        this.link = link;
    }

    public Link getLink() {
        return link;
    }

    public static class Link {
        private final String uri;
        private final Integer destPageIdx;

        public Link(String uri, Integer destPageIdx) {
            this.uri = uri;
            this.destPageIdx = destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }
    }
}
