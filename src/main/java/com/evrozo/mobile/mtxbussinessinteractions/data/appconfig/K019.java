/*
 * Gson fills this from JSON: a numeric id and count, plus title, body and button texts, each held
 * as a Text with "tr" and "en" strings. Nothing changes after parsing, since there are only
 * getters.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** App config section k019: one pop-up message, shown at most count times (0: no limit). */
public class K019 implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("count")
    private int count;

    @SerializedName("title")
    private Text title;

    @SerializedName("text")
    private Text text;

    @SerializedName("button")
    private Text button;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public Text getTitle() {
        return title;
    }

    public Text getText() {
        return text;
    }

    public Text getButton() {
        return button;
    }

    /**
     * Either language string is null when its key is missing. Nothing here falls back from one
     * language to the other.
     */
    public static class Text implements Serializable {
        @SerializedName("tr")
        private String tr;

        @SerializedName("en")
        private String en;

        public String getTr() {
            return tr;
        }

        public String getEn() {
            return en;
        }
    }
}
