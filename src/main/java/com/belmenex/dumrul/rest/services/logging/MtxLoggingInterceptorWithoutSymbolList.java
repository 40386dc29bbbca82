/*
 * Logging interceptor that tags each request after the last path segment of its URL and skips
 * response bodies for URLs containing "meta/symbols".
 */
package com.belmenex.dumrul.rest.services.logging;

import app.logging.Logger;
import net.soltevik.logging.LoggingInterceptor;

import java.util.Locale;

import okhttp3.Request;

public class MtxLoggingInterceptorWithoutSymbolList extends LoggingInterceptor {
    public MtxLoggingInterceptorWithoutSymbolList(Logger logger) {
        super(logger);
    }

    @Override
    protected String createTagFromRequest(Request request) {

        String url = request.url().toString();
        // indexOf gives -1 when there is no query, so the whole tail is kept.
        int end = url.indexOf("?");
        // The search for "/" stops at the query start, so slashes inside the query are ignored.
        int start = url.lastIndexOf("/", end >= 0 ? end : url.length()) + 1;

        String t = "";
        if (end > 0) {
            t = url.substring(start, end);
        } else {
            t = url.substring(start);
        }

        // For ".../api/bars?symbol=X" the segment is "bars" and the tag becomes
        // "MAKBarsConnection"; an empty segment gives "MAKConnection".
        t = "MAK" + (t.isEmpty() ? "" : t.substring(0, 1).toUpperCase(Locale.US) + t.substring(1)) + "Connection";
        return t;
    }

    @Override
    protected boolean willLogResponseBody(Request request) {

        return !request.url().toString().contains("meta/symbols");
    }

}
