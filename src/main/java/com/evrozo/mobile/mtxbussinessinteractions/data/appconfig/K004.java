/*
 * Maps a per-language section with en and tr entries. Each entry is a DataMain holding two
 * string-to-string maps named sources and categories.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public  class K004 implements Serializable {
    @SerializedName("en")
    private DataMain en;
    @SerializedName("tr")
    private DataMain tr;

    public DataMain getEn() {
        return en;
    }

    public DataMain getTr() {
        return tr;
    }
    public void setEn(DataMain en) {
        this.en = en;
    }
    public void setTr(DataMain tr) {
        this.tr = tr;
    }

    public class DataMain implements Serializable {

        /**
         * Declared as a HashMap, so Gson builds a HashMap from the JSON object, keyed by the
         * object's member names, and the iteration order of those members is not kept.
         */
        @Expose
        @SerializedName("sources")
        private HashMap<String, String> sources;
        @Expose
        @SerializedName("categories")
        private HashMap<String, String> categories;

        public HashMap<String, String> getCategories() {
            return categories;
        }

        public HashMap<String, String> getSources() {
            return sources;
        }

        /**
         * Replaces the whole map reference rather than merging into the previous map.
         */
        public void setCategories(HashMap<String, String> categories) {
            this.categories = categories;
        }

        public void setSources(HashMap<String, String> sources) {
            this.sources = sources;
        }
    }
}
