/*
 * Tags requests by substrings of their URL, and skips logging response bodies for static text,
 * logo images, social feed content, static files and PDFs.
 */
package com.evrozo.mobileiq.network.tagging;

import app.logging.Logger;
import net.soltevik.logging.LoggingInterceptor;

import okhttp3.Request;

public class RetrofitRequestTagger extends LoggingInterceptor {

    public RetrofitRequestTagger(Logger logger) {
        super(logger);
    }

    @Override
    protected boolean willLogResponseBody(Request request) {
        // A URL matching any one of these substrings is logged without its response body.
        return !request.url().toString().contains("aboneliksozlesmesi.txt")
                && !request.url().toString().contains("Logo@3x.png")
                && !request.url().toString().contains("https://socialfeed.example")
                && !request.url().toString().contains("https://pbs.twimg.com")
                && !request.url().toString().contains("https://static.example/MobileStaticFiles/")
                && !request.url().toString().contains(".pdf");
    }

    @Override
    protected String createTagFromRequest(Request request) {
        String url = request.url().toString();

        // The first matching check wins, so a config URL ending in .pdf is tagged CONFIG, and a
        // config URL containing detail is tagged DETAIL_CONFIG.
        if (url.contains("MobileStaticFiles/config")) {
            return url.contains("detail") ? "DETAIL_" + "CONFIG" : "CONFIG";
        } else if (url.contains("EconomicCalendar")) {
            return "MECCalendar";
        } else if (url.contains("socialfeed")) {
            return "TwitterConnection";
        } else if (url.contains("twimg")) {
            return "TwitterImageConnection";
        } else if (url.contains("Logo@3x.png")) {
            return "CompanyLogoConnection";
        } else if (url.contains("aboneliksozlesmesi.txt")) {
            return "UserAgreementConnection";
        } else if (url.contains(".pdf")) {
            return "PdfDownloadConnection";
        }

        // A URL matching none of the checks gets this tag.
        return "DefaultRetrofitConnection";
    }
}
