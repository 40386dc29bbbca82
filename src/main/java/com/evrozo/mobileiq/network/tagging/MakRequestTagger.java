package com.evrozo.mobileiq.network.tagging;

import app.logging.Logger;
import net.soltevik.logging.LoggingInterceptor;

import java.util.Locale;

import okhttp3.Request;

public class MakRequestTagger extends LoggingInterceptor {

    public MakRequestTagger(Logger logger) {
        super(logger);
    }

    @Override
    protected String createTagFromRequest(Request request) {
        String url = request.url().toString();

        if (url.contains("disco")) {
            return "MAKDiscoConnection";
        } else {

            // This is the first "?". With no "?", the segment runs to the end of the URL.
            int firstQuestionMarkIndex = url.indexOf("?");
            int lastIndex = url.lastIndexOf("/", firstQuestionMarkIndex >= 0 ? firstQuestionMarkIndex : url.length());
            lastIndex += 1;
            String connectionType;
            if (firstQuestionMarkIndex > 0) {
                connectionType = url.substring(lastIndex, firstQuestionMarkIndex);
            } else {
                connectionType = url.substring(lastIndex);
            }
            // An empty last path segment is kept as it is. Locale.US keeps the uppercasing free of
            // locale-specific rules such as Turkish dotted i.
            if (!connectionType.isEmpty()) {
                connectionType = connectionType.substring(0, 1)
                        .toUpperCase(Locale.US) + connectionType.substring(1);
            }

            return "MAK" + connectionType + "Connection";
        }
    }

    @Override
    protected boolean willLogResponseBody(Request request) {
        // Substring matches anywhere in the URL; any hit turns off response body logging.
        return !request.url().toString().contains("meta/symbols")
                && !request.url().toString().contains("/disco")
                && !request.url().toString().contains("news")
                && !request.url().toString().contains("/market-symbol-list?inline=true")
                && !request.url().toString().contains("/tick/bar")
                && !request.url().toString().contains("/tick/derived-bar")
                && !request.url().toString().contains("meta/members");
    }
}
