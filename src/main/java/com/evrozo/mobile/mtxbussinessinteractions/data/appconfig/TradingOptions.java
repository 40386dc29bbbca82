/*
 * Describes trading choices from app configuration as three lists that Gson parses: portfolio
 * timeout choices, depth row count choices and order price choices. Each entry pairs a
 * two-language label with "en" and "tr" strings with a value, which is a long, an Integer or a
 * String depending on the list. All nested types are inner classes rather than static ones, and
 * all of them implement Serializable.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TradingOptions implements Serializable {
    /**
     * Each entry's label comes from the JSON "title" key but is parsed into an Agreement, not a
     * Title.
     */
    @Expose
    @SerializedName("portfolioTimeout")
    private List<PortfolioTimeout> portfolioTimeout = null;
    @Expose
    @SerializedName("depthRowCount")
    private List<DepthRowCount> depthRowCount = null;
    @Expose
    @SerializedName("orderPrice")
    private List<OrderPrice> orderPrice = null;

    public List<DepthRowCount> getDepthRowCount() {
        return depthRowCount;
    }

    public List<OrderPrice> getOrderPrice() {
        return orderPrice;
    }

    public List<PortfolioTimeout> getPortfolioTimeout() {
        return portfolioTimeout;
    }

    public void setOrderPrice(List<OrderPrice> orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPortfolioTimeout(List<PortfolioTimeout> portfolioTimeout) {
        this.portfolioTimeout = portfolioTimeout;
    }

    /**
     * Agreement has the same shape as Title, an "en" and "tr" pair with no setters, so only
     * deserialization fills it.
     */
    public class Agreement implements Serializable {

        @SerializedName("en")
        private String en;
        @SerializedName("tr")
        private String tr;

        public String getEn() {
            return en;
        }

        public String getTr() {
            return tr;
        }

    }

    public class DepthRowCount implements Serializable {

        @Expose
        @SerializedName("title")
        private Title title;
        /**
         * The value is a boxed Integer, so it stays null instead of 0 when "value" is missing.
         */
        @Expose
        @SerializedName("value")
        private Integer value;

        public Title getTitle() {
            return title;
        }

        public Integer getValue() {
            return value;
        }
        public void setTitle(Title title) {
            this.title = title;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

    }

    public class OrderPrice implements Serializable {

        @Expose
        @SerializedName("title")
        private Title title;
        /**
         * The value is kept as a String under the key "sValue", and its accessors are named
         * getsValue and setsValue.
         */
        @Expose
        @SerializedName("sValue")
        private String sValue;


        public String getsValue() {
            return sValue;
        }

        public Title getTitle() {
            return title;
        }
        public void setTitle(Title title) {
            this.title = title;
        }
        public void setsValue(String sValue) {
            this.sValue = sValue;
        }
    }

    public class PortfolioTimeout implements Serializable {

        @Expose
        @SerializedName("title")
        private Agreement agreement;
        /**
         * The value is a primitive long, so a missing "value" reads as 0.
         */
        @Expose
        @SerializedName("value")
        private long value;

        public Agreement getAgreement() {
            return agreement;
        }

        public long getValue() {
            return value;
        }

        public void setTitle(Agreement agreement) {
            this.agreement = agreement;
        }

        /**
         * This setter takes an Integer and unboxes it into the long field, so passing null throws
         * a NullPointerException.
         */
        public void setValue(Integer value) {
            this.value = value;
        }

    }

    /**
     * This Title is separate from Announcement.Title, and since it has no setters, only
     * deserialization fills its strings.
     */
    public class Title implements Serializable {

        @SerializedName("en")
        private String en;
        @SerializedName("tr")
        private String tr;
        public String getEn() {
            return en;
        }

        public String getTr() {
            return tr;
        }

    }
}
