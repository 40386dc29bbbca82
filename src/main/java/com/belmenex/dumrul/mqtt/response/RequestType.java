/*
 * Maps each request type to the category string it uses on the stream, which getCategory returns.
 */
package com.belmenex.dumrul.mqtt.response;

public enum RequestType {
    MXSYMBOLUPDATE("market"),
    SHARE("stats"),
    WARRANT("statsWarrant"),
    MXNEWS("news"),
    MXNEWSCOMMENT("newsComment"),
    MXNEWSKAP("newsKap"),
    MXDEPTH("depth"),
    MXTRADE("trade"),
    COMPUTEDVALUES("analytics"),
    ARF_V2("arf_v2"),
    BOOKLET("booklet"),
    TIMESTAMP("timestamp"),
    /**
     * GRAPH shares the "market" category with MXSYMBOLUPDATE, so a category alone cannot tell
     * these two types apart.
     */
    GRAPH("market"),
    DEPTHSTATS("depthstats"),
    PRIME_EVENTS("primeEvents");

    private String category;

    RequestType(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
