/*
 * Logs CMS requests under one fixed tag and skips response bodies for URLs containing
 * formation/ProcessWeb.ashx.
 */
package com.evrozo.mobileiq.network.tagging;

import app.logging.Logger;
import net.soltevik.logging.LoggingInterceptor;

import okhttp3.Request;

public class CmsRequestTagger extends LoggingInterceptor {
    public CmsRequestTagger(Logger logger) {
        super(logger);
    }

    @Override
    protected boolean willLogResponseBody(Request request) {
        return !request.url().toString().contains("formation/ProcessWeb.ashx");
    }

    @Override
    protected String createTagFromRequest(Request request) {
        return "CMSConnection";
    }
}
