package app.cms.ui.util;

import java.util.Locale;

/**
 * Helpers of the CMS screens.
 */
public final class CmsUtils {
    private CmsUtils() {
    }

    /**
     * True for an address a WebView shows as a page; a PDF document (path ending in ".pdf") is not
     * navigable and is downloaded instead.
     */
    public static boolean isNavigableUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        String path = url.trim();
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return !path.toLowerCase(Locale.ROOT).endsWith(".pdf");
    }
}
