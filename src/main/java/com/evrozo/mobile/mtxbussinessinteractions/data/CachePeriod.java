/*
 * Gson-mapped holder of three timing settings from the JSON keys "disco", "news" and "opening".
 * Two of them use the nested Period type with int values. The "news" entry uses the separate News
 * type with long values. Any entry whose key is missing stays null.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.google.gson.annotations.SerializedName;

public class CachePeriod {

    @SerializedName("disco")
    private Period disco;

    @SerializedName("news")
    private News news;

    @SerializedName("opening")
    private Period opening;

    public Period getDisco() {
        return disco;
    }

    public void setDisco(Period disco) {
        this.disco = disco;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public Period getOpening() {
        return opening;
    }

    public void setOpening(Period opening) {
        this.opening = opening;
    }

    /**
     * Both ints are left at 0 when "appear" or "refresh" is absent. There are no setters, so the
     * values come from deserialization.
     */
    public static class Period {

        @SerializedName("appear")
        private int appear;

        @SerializedName("refresh")
        private int refresh;

        public int getAppear() {
            return appear;
        }

        public int getRefresh() {
            return refresh;
        }

    }

}
