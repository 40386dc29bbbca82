package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * It's parsed ContactInfo object
 *
 */

public class ContactInfo implements Serializable {

    @SerializedName("about")
    private LanguageTitle about;
    /**
     * The JSON key is spelled "adress". Only the key string must stay as it is for parsing to keep
     * working.
     */
    @SerializedName("adress")
    private String adress;
    @SerializedName("callCenter")
    private String callCenter;
    /**
     * Null, not empty, when the key is missing. Check for null before iterating.
     */
    @SerializedName("info")
    private List<Info> info = null;
    @SerializedName("mail")
    private String mail;
    @SerializedName("phone")
    private String phone;
    @SerializedName("reservationClause")
    private LanguageTitle reservationClause;

    /**
     * Gets about
     * @return LanguageTitle
     */
    public LanguageTitle getAbout() {
        return about;
    }

    /**
     * String adress
     * @return the adress
     */
    public String getAdress() {
        return adress;
    }

    /**
     * String callCenter
     * @return the callcenter
     */
    public String getCallCenter() {
        return callCenter;
    }

    /**
     * Get info
     * @return info object list
     */
    public List<Info> getInfo() {
        return info;
    }

    /**
     * String mail
     * @return the mail
     */
    public String getMail() {
        return mail;
    }

    /**
     * String phone
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Get reservationClause
     * @return reservationClause of LanguageTitle
     */
    public LanguageTitle getReservationClause() {
        return reservationClause;
    }

    /**
     * Sets about
     * @param about
     */
    public void setAbout(LanguageTitle about) {
        this.about = about;
    }


    /**
     * Sets adress
     * @param adress
     */
    public void setAdress(String adress) {
        this.adress = adress;
    }

    /**
     * Sets callCenter
     * @param callCenter
     */
    public void setCallCenter(String callCenter) {
        this.callCenter = callCenter;
    }

    /**
     * Sets info
     * @param info
     */
    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * Sets mail
     * @param mail
     */
    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * Sets phone
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Sets ReservationClause
     * @param reservationClause
     */
    public void setReservationClause(LanguageTitle reservationClause) {
        this.reservationClause = reservationClause;
    }

    /**
     * LanguageTitle
     * Using for title
     */
    public static class LanguageTitle implements Serializable {

        /**
         * Static, so Gson can build it without an enclosing ContactInfo. Either language may be
         * null if its key is missing, and nothing here falls back to the other language.
         */
        @SerializedName("en")
        private String en;
        @SerializedName("tr")
        private String tr;

        /**
         * Gets en
         * @return the en
         */
        public String getEn() {
            return en;
        }
        /**
         * Gets tr
         * @return the tr
         */
        public String getTr() {
            return tr;
        }

        /**
         * set en
         * @param en
         */
        public void setEn(String en) {
            this.en = en;

        }

        /**
         * set tr
         * @param tr
         */
        public void setTr(String tr) {
            this.tr = tr;
        }
    }

    /**
     * Info Object
     * Using for info in ContactInfo object
     */
    public static class Info implements Serializable {

        /**
         * Title and value are both localized, so each info row carries text in both languages.
         */
        @SerializedName("title")
        private LanguageTitle title;
        @SerializedName("value")
        private LanguageTitle value;

        /**
         * Title gets
         * @return the LanguageTitle object
         */
        public LanguageTitle getTitle() {
            return title;
        }

        /**
         *
         * @return the LanguageTitle object
         */
        public LanguageTitle getValue() {
            return value;
        }

        /**
         * Set title
         * @param title
         */
        public void setTitle(LanguageTitle title) {
            this.title = title;
        }

        /**
         * Set value
         * @param value
         */
        public void setValue(LanguageTitle value) {
            this.value = value;
        }

    }
}
