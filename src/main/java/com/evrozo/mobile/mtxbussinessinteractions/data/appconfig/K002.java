/*
 * Maps a section of the configuration JSON made almost entirely of plain strings, each named by
 * its JSON key. About and Agreement add language pairs keyed tr and en, and Agreement is reused
 * for the agreement entry and the three research entries. Gson reads every field through its
 * @SerializedName. Only notification and privacyPolicy can be replaced afterwards through setters.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class K002 implements Serializable {

    /**
     * Each String field here is null when its key is missing from the JSON, since none of them has
     * an initializer.
     */
    @SerializedName("mobileService")
    private String mobileService;


    @SerializedName("demoBridge")
    private String demoBridge;


    @SerializedName("iconPath")
    private String iconPath;

    @SerializedName("cms")
    private String cms;

    @SerializedName("notification")
    private String notification;

    @SerializedName("warrantDeutsche2c4c")
    private String warrantDeutsche2c4c;

    @SerializedName("internationalTrade")
    private String internationalTrade;

    @SerializedName("internationalTradeDemo")
    private String internationalTradeDemo;

    @SerializedName("internationalTradeDemoApply")
    private String internationalTradeDemoApply;

    @SerializedName("formation")
    private String formation;

    @SerializedName("riskNotification")
    private String riskNotification;

    @SerializedName("publicOffering")
    private String publicOffering;

    @SerializedName("symbolTwits")
    private String symbolTwits;

    /**
     * About and Agreement both read the tr and en keys but are separate types, so a change to one
     * does not alter the other.
     */
    @SerializedName("about")
    private About about;

    @SerializedName("agreement")
    private Agreement agreement;

    @SerializedName("analyst")
    private String analyst;

    @SerializedName("economicCalendar")
    private String economicCalendar;

    @SerializedName("matriksStore")
    private String matriksStore;

    @SerializedName("pensionFundSearch")
    private String pensionFundSearch;

    @SerializedName("pensionFundIncDec")
    private String pensionFundIncDec;

    @SerializedName("pensionFundClassesIncDec")
    private String pensionFundClassesIncDec;

    @SerializedName("pensionFundReturns")
    private String pensionFundReturns;

    @SerializedName("pensionFundComparison")
    private String pensionFundComparison;

    @SerializedName("pensionFundAnalysis")
    private String pensionFundAnalysis;

    @SerializedName("currencyConverter")
    private String currencyConverter;

    @SerializedName("privacyPolicy")
    private String privacyPolicy;

    @SerializedName("symbolInText")
    private String symbolInText;

    /**
     * These three reuse Agreement, so each carries its own tr and en strings in the same shape as
     * agreement.
     */
    @SerializedName("researchReports")
    private Agreement researchReports;

    @SerializedName("researchRecommendation")
    private Agreement researchRecommendation;

    @SerializedName("researchBulletins")
    private Agreement researchBulletins;

    // Getters
    public String getMobileService() {
        return mobileService;
    }

    public String getDemoBridge() { return demoBridge; }

    public String getIconPath() {
        return iconPath;
    }

    public String getCms() {
        return cms;
    }

    public String getNotification() {
        return notification;
    }

    public String getWarrantDeutsche2c4c() {
        return warrantDeutsche2c4c;
    }

    public String getInternationalTrade() {
        return internationalTrade;
    }

    public String getInternationalTradeDemo() {
        return internationalTradeDemo;
    }

    public String getInternationalTradeDemoApply() {
        return internationalTradeDemoApply;
    }

    public String getFormation() {
        return formation;
    }

    public String getRiskNotification() {
        return riskNotification;
    }

    public String getPublicOffering() {
        return publicOffering;
    }

    public String getSymbolTwits() {
        return symbolTwits;
    }

    public About getAbout() {
        return about;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public String getAnalyst() {
        return analyst;
    }

    public String getEconomicCalendar() {
        return economicCalendar;
    }

    public String getMatriksStore() {
        return matriksStore;
    }

    public String getPensionFundSearch() {
        return pensionFundSearch;
    }

    public String getPensionFundIncDec() {
        return pensionFundIncDec;
    }

    public String getPensionFundClassesIncDec() {
        return pensionFundClassesIncDec;
    }

    public String getPensionFundReturns() {
        return pensionFundReturns;
    }

    public String getPensionFundComparison() {
        return pensionFundComparison;
    }

    public String getPensionFundAnalysis() {
        return pensionFundAnalysis;
    }

    public String getCurrencyConverter() {
        return currencyConverter;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getSymbolInText() {
        return symbolInText;
    }

    public Agreement getResearchReports() {
        return researchReports;
    }

    public Agreement getResearchRecommendation() {
        return researchRecommendation;
    }

    public Agreement getResearchBulletins() {
        return researchBulletins;
    }

    // Setters
    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * Holds one text per language with no fallback between them, so a caller asking for en when
     * only tr is present gets null from getEn.
     */
    public class Agreement implements Serializable {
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

    /**
     * Uses the same tr and en keys as Agreement, but the Java fields are named turkish and english
     * and are reached through getTurkish and getEnglish.
     */
    public class About implements Serializable {
        @SerializedName("tr")
        private String turkish;

        @SerializedName("en")
        private String english;

        public String getTurkish() {
            return turkish;
        }

        public String getEnglish() {
            return english;
        }
    }
}
