/*
 * Groups frequently asked questions by language, with a Turkish list under "tr" and an English
 * list under "en", and Gson parses each list into FaQuestion items. Both classes implement
 * Serializable.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaqList implements Serializable {

    @Expose
    @SerializedName("tr")
    private List<FaQuestion> tr = null;
    @Expose
    @SerializedName("en")
    private List<FaQuestion> en= null;

    public List<FaQuestion> getEn() {
        return en;
    }

    public List<FaQuestion> getTr() {
        return tr;
    }

    public void setEn(List<FaQuestion> en) {
        this.en = en;
    }

    public void setTr(List<FaQuestion> tr) {
        this.tr = tr;
    }

    public static class FaQuestion implements Serializable {

        @Expose
        @SerializedName("answer")
        private String answer;
        @Expose
        @SerializedName("question")
        private String question;
        private boolean ischeck;

        /**
         * Answer and question have no setters, so only deserialization fills them.
         */
        public String getAnswer() {
            return answer;
        }

        public String getQuestion() {
            return question;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
