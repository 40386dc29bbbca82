package com.belmenex.dumrul.rest.models.news;

/** The language news are searched in; its code is the "language" query parameter. */
public enum NewsLanguage {
    TURKISH("tr"),
    ENGLISH("en");

    private final String langCode;

    NewsLanguage(String langCode) {
        this.langCode = langCode;
    }

    public String getLangCode() {
        return langCode;
    }
}
