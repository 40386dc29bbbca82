/*
 * Gson-mapped company configuration: one Company holds login setup, server addresses, version
 * numbers, table column layouts, menus, messages, trading limits and feature flags read from a
 * JSON document. Nested static classes describe the structured parts, each mapping its own JSON
 * keys: columns, multi-column groups, localized strings, login buttons, login fields and cache
 * periods. Outside Column and MultiColumn every member is a getter over a field, so the rest is
 * filled only by deserialization. Several JSON keys differ from their field names, so the
 * @SerializedName value, not the field name, must match the payload.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.K019;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeExchangeList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable so a Company can go through Java serialization. That also needs every
 * non-null referenced object to be serializable at runtime, including the K019 list, the
 * ActionMenu array, the maps and the exchange list.
 */
public class Company implements Serializable {

    public String getAppId() {
        return appId;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public int getBackOfficeVersion() {
        return backOfficeVersion;
    }

    public String getBridgeServer() {
        return bridgeServer;
    }

    public String getCode() {
        return code;
    }

    public Map<String, Column[]> getColumns() {
        return columns;
    }

    public double getIcebergMinRat() {
        return icebergMinRat;
    }

    public int getId() {
        return id;
    }

    public LoginAdditionalButton[] getLoginAdditionalButtons() {
        return loginAdditionalButtons;
    }

    public String getLoginServer() {
        return loginServer;
    }

    public int getLoginType() {
        return loginType;
    }

    public LoginField[] getLoginFields() {
        return loginFields;
    }

    public ActionMenu[] getMenu() {
        return menus;
    }

    public List<K019> getMessages() {
        return messages;
    }

    public double getMidpointMaxCost() {
        return midpointMaxCost;
    }

    public double getMidpointMinCost() {
        return midpointMinCost;
    }

    public Map<String, MultiColumn[]> getMultiColumns() {
        return multiColumns;
    }

    public String getName() {
        return name;
    }

    public String getSpecialOrderServer() {
        return specialOrderServer;
    }

    public int getTokenRefreshPeriod() {
        return tokenRefreshPeriod;
    }

    public boolean isViopAvailable() {
        return viopAvailable;
    }

    public int getType() {
        return type;
    }

    public boolean isShowTradeLimitOnVOS() {
        return showTradeLimitOnVOS;
    }

    public boolean isShowTradeLimitOnSOS() {
        return showTradeLimitOnSOS;
    }

    public boolean isShowInitialCollateralOnVOS() {
        return showInitialCollateralOnVOS;
    }

    public boolean isShowCollateralOnSS() {
        return showCollateralOnSS;
    }

    public boolean isShowTradeLimitOnPS() {
        return showTradeLimitOnPS;
    }

    public boolean isShowPortfolioOnMainMenu() {
        return showPortfolioOnMainMenu;
    }

    public boolean isTriggerSymbolCanBeStock() {
        return triggerSymbolCanBeStock;
    }

    public boolean getStockTransaction() {
        return stockTransaction;
    }

    public boolean isConsolidatedStockPortfolio() {
        return consolidatedStockPortfolio;
    }

    public boolean isFingerPrint() {
        return fingerPrint;
    }

    public boolean isViopAfterHoursTrading() {
        return viopAfterHoursTrading;
    }

    public LString getTransactionLimitTitle() {
        return transactionLimitTitle;
    }

    public long getSmsValidationTime() {
        return smsValidationTime;
    }

    public boolean isSmsValidation() {
        return smsValidation;
    }

    public MTXBridgeExchangeList getMtxBridgeExchangeList() {
        return mtxBridgeExchangeList;
    }

    public CachePeriod getCachePeriod() {
        return cachePeriod;
    }

    public boolean isViopAfterHoursCombo() {
        return viopAfterHoursCombo;
    }

    public boolean isCompetitonRules() {
        return competitonRules;
    }

    public boolean isTokenRefreshViop() {
        return tokenRefreshViop;
    }

    public boolean isShowCompetitonMenu() {
        return showCompetitonMenu;
    }

    public String getaKey() {
        return aKey;
    }

    public String getmKey() {
        return mKey;
    }

    public String getsKey() {
        return sKey;
    }

    public int getStockExchangeId() {
        return stockExchangeId;
    }

    public String getSmsHash() {
        return smsHash;
    }

    public String getSmsText() {
        return smsText;
    }

    /**
     * One column of a configured table: the JSON field it reads, its type code, bilingual title
     * and info text, number format, fraction digits and display flags. Unlike most types here it
     * has setters, so columns can be built or changed after parsing.
     */
    public static class Column implements Serializable {

        /**
         * Two-letter codes matching the text a Column's type field holds. getCode and fromCode
         * convert both ways; for example fromCode("DO") gives DOUBLE, whose getCode() is "DO".
         */
        public enum ColumnType {
            STRING("ST"), INTEGER("IN"), DOUBLE("DO"), DATE("DT");
            private String code;

            ColumnType(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            /**
             * Matches the code exactly and case-sensitively. Any other string, such as "do",
             * throws IllegalArgumentException. A null code throws NullPointerException, because
             * switching on a null String does.
             */
            public static ColumnType fromCode(String code) {
                switch (code) {
                    case "ST":
                        return ColumnType.STRING;
                    case "IN":
                        return ColumnType.INTEGER;
                    case "DO":
                        return ColumnType.DOUBLE;
                    case "DT":
                        return ColumnType.DATE;
                    default:
                        throw new IllegalArgumentException("Gecersiz ColumnType degeri : " + code);
                }
            }

        }

        public boolean isSortable() {
            return sortable;
        }

        @SerializedName("field")
        private String field;

        /**
         * Kept as the raw code string. Turning it into a ColumnType needs an explicit
         * ColumnType.fromCode call, which throws on unknown codes.
         */
        @SerializedName("type")
        private String type;

        @SerializedName("title")
        private Title title;

        @SerializedName("info")
        private Title info;

        @SerializedName("format")
        private String format;

        /**
         * Boxed, so a missing "fraction" key stays null and can be told apart from an explicit 0.
         */
        @SerializedName("fraction")
        private Integer fraction;

        /**
         * Boxed Boolean that is null when "showTotal" is absent; unboxing it directly would throw
         * NullPointerException.
         */
        @SerializedName("showTotal")
        private Boolean showTotal;

        @SerializedName("sortable")
        private boolean sortable;

        @SerializedName("colorful")
        private boolean colorful = false;


        public String getField() {
            return field;
        }

        public String getType() {
            return type;
        }

        public String getFormat() {
            return format;
        }

        public Integer getFraction() {
            return fraction;
        }

        public Title getTitle() {
            return title;
        }

        public Boolean getShowTotal() {
            return showTotal;
        }

        public boolean isColorful() {
            return colorful;
        }

        public void setColorful(boolean colorful) {
            this.colorful = colorful;
        }

        public Title getInfo() {
            return info;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTitle(Title title) {
            this.title = title;
        }

        public void setInfo(Title info) {
            this.info = info;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setFraction(Integer fraction) {
            this.fraction = fraction;
        }

        public void setShowTotal(Boolean showTotal) {
            this.showTotal = showTotal;
        }

        public void setSortable(boolean sortable) {
            this.sortable = sortable;
        }

        /**
         * Same tr/en shape as LString and the other nested Title classes, but a distinct type.
         * Instances cannot be swapped between them without copying the two strings.
         */
        public static class Title implements Serializable {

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

    /**
     * Pairs an array of position type numbers with the columns used for them. Setters allow both
     * parts to be replaced after parsing.
     */
    public static class MultiColumn implements Serializable {

        @SerializedName("positionTypes")
        private Integer[] positionTypes;

        @SerializedName("columns")
        private Column[] columns;

        public Integer[] getPositionTypes() {
            return positionTypes;
        }

        public Column[] getColumns() {
            return columns;
        }

        public void setPositionTypes(Integer[] positionTypes) {
            this.positionTypes = positionTypes;
        }

        public void setColumns(Column[] columns) {
            this.columns = columns;
        }

    }

    public static class LString implements Serializable {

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

    public static class LoginAdditionalButton implements Serializable {

        /**
         * Gson fills action by matching the JSON string to a constant name exactly; for example
         * "OPEN_URL" becomes OPEN_URL.
         */
        public enum Action {
            CUSTOMER_APPLY, OPEN_URL, OPEN_WEBVIEW
        }

        public Action getAction() {
            return action;
        }

        @SerializedName("action")
        private Action action;

        @SerializedName("title")
        private Title title;

        public Title getTitle() {
            return title;
        }

        @SerializedName("type")
        private String type;

        public String getType() {
            return type;
        }

        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        @SerializedName("p")
        private String p;

        public String getP() {
            return p;
        }

        @SerializedName("u")
        private String u;

        public String getU() {
            return u;
        }

        public String getExchangeId() {
            return exchangeId;
        }

        @SerializedName("exchangeId")
        private String exchangeId;

        public static class Title implements Serializable {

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

    /**
     * One input on the login screen: its localized title, a field type string, whether the value
     * is remembered, whether it is an ID entry, and the bridgeField name it feeds.
     */
    public static class LoginField implements Serializable {

        @SerializedName("title")
        private Title title;

        public Title getTitle() {
            return title;
        }

        @SerializedName("remember")
        private boolean remember;

        public boolean isRemember() {
            return remember;
        }

        @SerializedName("fieldType")
        private String fieldType;

        public String getFieldType() {
            return fieldType;
        }

        @SerializedName("idEntry")
        private boolean idEntry;

        public boolean isIdEntry() {
            return idEntry;
        }

        @SerializedName("bridgeField")
        private String bridgeField;

        public String getBridgeField() {
            return bridgeField;
        }

        public static class Title implements Serializable {

            @SerializedName("tr")
            private String tr;

            @SerializedName("en")
            private String en;

            public String getEn() {
                return en;
            }

            public String getTr() {
                return tr;
            }

        }

    }

    /**
     * Inside Company this nested CachePeriod shadows the package-level CachePeriod. So the
     * cachePeriod field and getCachePeriod use this type, with portfolio, orderList and
     * portfolioSummary entries, not the disco/news/opening one.
     */
    public static class CachePeriod implements Serializable {
        @SerializedName("portfolio")
        private Preriod portfolio;

        @SerializedName("orderList")
        private Preriod orderList;

        @SerializedName("portfolioSummary")
        private Preriod portfolioSummary;

        public Preriod getOrderList() {
            return orderList;
        }

        public Preriod getPortfolio() {
            return portfolio;
        }

        public Preriod getPortfolioSummary() {
            return portfolioSummary;
        }

        /**
         * Same appear/refresh int pair as the package-level CachePeriod.Period, but Serializable.
         * The type name is spelled Preriod and must be used as written.
         */
        public static class Preriod implements Serializable {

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

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private int type;

    @SerializedName("loginType")
    private int loginType;

    @SerializedName("loginFields")
    private LoginField[] loginFields;

    @SerializedName("name")
    private String name;

    @SerializedName("appId")
    private String appId;

    /**
     * The JSON keys "ak", "mk" and "sk" fill aKey, mKey and sKey, read through getaKey, getmKey
     * and getsKey.
     */
    @SerializedName("ak")
    private String aKey;

    @SerializedName("mk")
    private String mKey;

    @SerializedName("sk")
    private String sKey;

    @SerializedName("code")
    private String code;

    @SerializedName("loginServer")
    private String loginServer;

    @SerializedName("specialOrderServer")
    private String specialOrderServer;

    @SerializedName("appVersion")
    private int appVersion;

    /**
     * The key is spelled "backofficeVersion", with a lower-case o, unlike the field name.
     */
    @SerializedName("backofficeVersion")
    private int backOfficeVersion;

    @SerializedName("loginAdditionalButtons")
    private LoginAdditionalButton[] loginAdditionalButtons;

    @SerializedName("columns")
    private Map<String, Column[]> columns;

    @SerializedName("multiColumns")
    private Map<String, MultiColumn[]> multiColumns;

    /**
     * The key "menu" fills the menus field, which getMenu returns.
     */
    @SerializedName("menu")
    private ActionMenu[] menus;

    @SerializedName("bridgeServer")
    private String bridgeServer;

    @SerializedName("messages")
    private List<K019> messages;

    @SerializedName("tokenRefreshPeriod")
    private int tokenRefreshPeriod;

    /**
     * Filled from the key "viopTransaction". Gson builds Company through its implicit no-arg
     * constructor, so this initializer stays in effect when the key is absent and isViopAvailable
     * then returns true.
     */
    @SerializedName("viopTransaction")
    private boolean viopAvailable = true;

    /**
     * The key is "icebergMinRatio"; the field and getter use the shorter icebergMinRat.
     */
    @SerializedName("icebergMinRatio")
    private double icebergMinRat;

    @SerializedName("midpointMinCost")
    private double midpointMinCost;

    @SerializedName("midpointMaxCost")
    private double midpointMaxCost;

    @SerializedName("showTradeLimitOnVOS")
    private boolean showTradeLimitOnVOS;

    @SerializedName("showTradeLimitOnSOS")
    private boolean showTradeLimitOnSOS;

    @SerializedName("showInitialCollateralOnVOS")
    private boolean showInitialCollateralOnVOS;

    @SerializedName("showCollateralOnSS")
    private boolean showCollateralOnSS;

    @SerializedName("showCompetitonMenu")
    private boolean showCompetitonMenu;

    @SerializedName("showTradeLimitOnPS")
    private boolean showTradeLimitOnPS;

    @SerializedName("showPortfolioOnMainMenu")
    private boolean showPortfolioOnMainMenu;

    @SerializedName("consolidatedStockPortfolio")
    private boolean consolidatedStockPortfolio;

    @SerializedName("fingerPrint")
    private boolean fingerPrint;

    @SerializedName("viopAfterHoursTrading")
    private boolean viopAfterHoursTrading;

    @SerializedName("viopAfterHoursCombo")
    private boolean viopAfterHoursCombo;

    @SerializedName("triggerSymbolCanBeStock")
    private boolean triggerSymbolCanBeStock;

    /**
     * Defaults to true when "stockTransaction" is absent, for the same no-arg constructor reason
     * as viopAvailable. It is read through getStockTransaction, not an is-prefixed getter.
     */
    @SerializedName("stockTransaction")
    private boolean stockTransaction = true;

    @SerializedName("transactionLimitTitle")
    private LString transactionLimitTitle;

    @SerializedName("smsValidation")
    private boolean smsValidation;

    @SerializedName("smsValidationTime")
    private long smsValidationTime;

    /**
     * smsText and smsHash start as empty strings, so their getters return "" when the keys are
     * absent. An explicit JSON null still sets them to null.
     */
    @SerializedName("smsText")
    private String smsText = "";

    @SerializedName("smsHash")
    private String smsHash = "";

    /**
     * The key is "ExchangeList" with a capital E; Gson matches keys case-sensitively.
     */
    @SerializedName("ExchangeList")
    private MTXBridgeExchangeList mtxBridgeExchangeList;

    /**
     * Typed as the nested Company.CachePeriod above, not the package-level class.
     */
    @SerializedName("cachePeriod")
    private CachePeriod cachePeriod;

    @SerializedName("competitonRules")
    private boolean competitonRules;

    @SerializedName("tokenRefreshViop")
    private boolean tokenRefreshViop;

    /**
     * Defaults to 4 when "stockExchangeId" is absent; a value in the JSON replaces it.
     */
    @SerializedName("stockExchangeId")
    private int stockExchangeId = 4;

}
