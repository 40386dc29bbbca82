/*
 * Builds a news search from a Builder and turns it into a compact JSON object string. build()
 * hands the builder's fields to the private constructor, which keeps its own copy of the category
 * list. toRequestString writes each non-null text field, plus a "category" array only when at
 * least one category was added, so an empty query gives "{}". Nothing in this class sets
 * withComment.
 */
package com.belmenex.dumrul.rest.models.news;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A news search: symbol, text, date (yyyy-MM-dd) and categories, sent as the JSON "query"
 * parameter; only the parts that are set are written.
 */
public class NewsQuery {

    private final String symbol;
    private final String content;
    private final String date;
    private final List<String> categories;
    private final String withComment;

    private NewsQuery(Builder b) {
        symbol = b.symbol;
        content = b.content;
        date = b.date;
        // The copy keeps a built query unchanged when the same builder later adds or clears
        // categories.
        categories = new ArrayList<>(b.categories);
        withComment = null;
    }

    public String toRequestString() {
        JsonObject o = new JsonObject();
        if (symbol != null) o.addProperty("symbol", symbol);
        if (content != null) o.addProperty("content", content);
        if (date != null) o.addProperty("date", date);
        // Keys keep insertion order, e.g. symbol "ABC" with category "x" gives
        // {"symbol":"ABC","category":["x"]}.
        if (!categories.isEmpty()) {
            JsonArray a = new JsonArray();
            for (String c : categories) a.add(c);
            o.add("category", a);
        }
        return o.toString();
    }

    /** Null: a query leaves the comment choice to the server (the parameter is then not sent). */
    public String getWithComment() {
        return withComment;
    }

    public static class Builder {
        private String symbol;
        private String content;
        private String date;
        private final List<String> categories = new ArrayList<>();

        public Builder symbol(String symbol) {
            this.symbol = symbol;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        /**
         * Duplicates are kept, and each one becomes its own array entry.
         */
        public Builder addCategory(String category) {
            categories.add(category);
            return this;
        }

        public Builder clearCategories() {
            categories.clear();
            return this;
        }

        public NewsQuery build() {
            return new NewsQuery(this);
        }
    }
}
