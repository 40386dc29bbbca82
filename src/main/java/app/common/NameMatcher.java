package app.common;

import java.util.Locale;

/** The search-box filter of the study and series lists: a name matches text it contains, in any case. */
public final class NameMatcher {

    private NameMatcher() {
    }

    public static boolean matches(String name, String text) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        return name != null && name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }
}
