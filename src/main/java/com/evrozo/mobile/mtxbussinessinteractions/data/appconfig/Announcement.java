/*
 * Holds one announcement that Gson decodes from JSON: an id, a count, and three two-language texts
 * for its title, body and button, each stored as a Title with an English and a Turkish string.
 * Every field carries @Expose, so Gson still reads and writes it when it is set to skip fields
 * without that annotation.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Announcement {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("title")
    private Title title;
    /**
     * The body text also uses the Title type, so it has separate "en" and "tr" strings.
     */
    @Expose
    @SerializedName("text")
    private Title text;
    @Expose
    @SerializedName("button")
    private Title button;

    public Title getButton() {
        return button;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public Title getText() {
        return text;
    }

    public Title getTitle() {
        return title;
    }

    public void setButton(Title button) {
        this.button = button;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(Title text) {
        this.text = text;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    /**
     * Title is shared by the title, text and button fields, and either string stays null when its
     * key is missing from the JSON.
     */
    public static class Title {

        @Expose
        @SerializedName("en")
        private String en;
        @Expose
        @SerializedName("tr")
        private String tr;

        public String getEn() {
            return en;
        }

        public String getTr() {
            return tr;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setTr(String tr) {
            this.tr = tr;
        }
    }
}
