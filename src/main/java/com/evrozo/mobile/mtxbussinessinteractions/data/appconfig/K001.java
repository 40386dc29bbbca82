/*
 * Maps one section of the configuration JSON: contact text and phone, number and date formatting
 * strings, cache period, log settings, feature flags and per-symbol-type price step tables. Boxed
 * fields such as bistVersion and the Boolean flags stay null when their key is missing. Primitive
 * fields fall back to false, zero or their initializer value. PriceStepRangeList and PriceRanges
 * form a two-level table of symbol types and their price bands.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evrozo.mobile.mtxbussinessinteractions.data.CachePeriod;
import com.evrozo.mobile.mtxbussinessinteractions.data.PushNotificationSettingItem;

import java.io.Serializable;
import java.util.List;

public class K001 implements Serializable {

    @SerializedName("pushNotification")
    private PushNotificationSettingItem pushNotificationSetting;


    @SerializedName("callCenterText")
    private String callCenterText;

    @SerializedName("callCenterPhone")
    private String callCenterPhone;

    @SerializedName("iconListVersion")
    private int iconListVersion;

    /**
     * The keys are spelled groupSeperator and decimalSeperator while the getters say Separator,
     * because the annotation strings have to match the JSON keys exactly.
     */
    @SerializedName("groupSeperator")
    private String groupSeperator;

    @SerializedName("decimalSeperator")
    private String decimalSeperator;

    @SerializedName("dateFormat")
    private String dateFormat;

    @SerializedName("cachePeriod")
    private CachePeriod cachePeriod;

    @SerializedName("update")
    private int update;

    /**
     * This is a boxed Integer, so it is null when the key is absent, and unboxing it into an int
     * then throws NullPointerException.
     */
    @SerializedName("bistVersion")
    private Integer bistVersion;

    @Expose
    @SerializedName("logInfo")
    private String logInfo;

    @Expose
    @SerializedName("logMailList")
    private List<String> logMailList = null;


    /**
     * A Boolean rather than a boolean, so callers must handle null when the key is missing.
     */
    @Expose
    @SerializedName("useStepperOnTimeoutSelection")
    private Boolean useStepperOnTimeoutSelection;

    @Expose
    @SerializedName("sendHashOnUserConfig")
    private Boolean sendHashOnUserConfig;

    @SerializedName("priceStepRangeList")
    private List<PriceStepRangeList> priceStepRangeList;

    /**
     * A primitive boolean, so it is false when the key is missing.
     */
    @SerializedName("loginOnStart")
    private boolean loginOnStart;

    /**
     * Gson creates K001 through its implicit no-argument constructor, so this true and the other
     * initializers below survive when their key is absent.
     */
    @SerializedName("showIntroTour")
    private boolean showIntroTour = true;

    @SerializedName("showOnboarding")
    private boolean showOnboarding = true;

    @SerializedName("indexLicense")
    private boolean indexLicense = false;

    // Getters
    public PushNotificationSettingItem getPushNotificationSetting() {
        return pushNotificationSetting;
    }

    public String getCallCenterText() {
        return callCenterText;
    }

    public String getCallCenterPhone() {
        return callCenterPhone;
    }

    public int getIconListVersion() {
        return iconListVersion;
    }

    public String getGroupSeparator() {
        return groupSeperator;
    }

    public String getDecimalSeparator() {
        return decimalSeperator;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public CachePeriod getCachePeriod() {
        return cachePeriod;
    }

    public int getUpdate() {
        return update;
    }

    public Integer getBistVersion() {
        return bistVersion;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public List<String> getLogMailList() { return logMailList; }

    public Boolean getUseStepperOnTimeoutSelection() {
        return useStepperOnTimeoutSelection;
    }

    public Boolean getSendHashOnUserConfig() {
        return sendHashOnUserConfig;
    }

    public List<PriceStepRangeList> getPriceStepRangeList() {
        return priceStepRangeList;
    }

    public boolean isLoginOnStart() {
        return loginOnStart;
    }

    public boolean isShowIntroTour() {
        return showIntroTour;
    }

    public boolean isShowOnboarding() {
        return showOnboarding;
    }

    public boolean isIndexLicense() {
        return indexLicense;
    }

    // Setters
    public void setPushNotificationSetting(PushNotificationSettingItem pushNotificationSetting) {
        this.pushNotificationSetting = pushNotificationSetting;
    }

    public void setIconListVersion(int iconListVersion) {
        this.iconListVersion = iconListVersion;
    }

    public void setCachePeriod(CachePeriod cachePeriod) {
        this.cachePeriod = cachePeriod;
    }

    public void setLoginOnStart(boolean loginOnStart) {
        this.loginOnStart = loginOnStart;
    }

    /**
     * Holds one price band, and the JSON uses the capitalised keys UpperLimit and PriceStep,
     * unlike the rest of K001. The class is inner rather than static, so each instance is tied to
     * an enclosing K001.
     */
    public class PriceRanges implements Serializable {
        @SerializedName("UpperLimit")
        private double upperLimit;

        @SerializedName("PriceStep")
        private double priceStep;

        public double getUpperLimit() {
            return upperLimit;
        }

        public double getPriceStep() {
            return priceStep;
        }
    }

    /**
     * Despite its name this is one entry of priceStepRangeList: a SymbolType string with its list
     * of PriceRanges bands.
     */
    public class PriceStepRangeList implements Serializable {
        @SerializedName("SymbolType")
        private String symbolType;

        @SerializedName("PriceRanges")
        private List<PriceRanges> priceRanges;

        public String getSymbolType() {
            return symbolType;
        }

        public List<PriceRanges> getPriceRanges() {
            return priceRanges;
        }
    }

}
