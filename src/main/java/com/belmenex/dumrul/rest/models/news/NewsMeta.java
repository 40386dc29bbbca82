/*
 * Carries the lists of news category and source names sent by the server, mapped by Gson through
 * @SerializedName. Neither field has @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation would leave both null.
 */
package com.belmenex.dumrul.rest.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsMeta {

    @SerializedName("categories")
    private List<String> categories = null;
    @SerializedName("sources")
    private List<String> sources = null;

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getSources() {
        return sources;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
    }
}
