package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** App config section k012: the values offered for the depth row count and the portfolio timeout. */
public class K012 {
    @SerializedName("depthRowCount")
    private List<DepthRowCount> depthRowCount;

    @SerializedName("portfolioTimeout")
    private List<PortfolioTimeout> portfolioTimeout;

    public List<DepthRowCount> getDepthRowCount() {
        return depthRowCount;
    }

    public List<PortfolioTimeout> getPortfolioTimeout() {
        return portfolioTimeout;
    }

    public static class DepthRowCount {
        @SerializedName("value")
        private int value;

        public int getValue() {
            return value;
        }
    }

    public static class PortfolioTimeout {
        @SerializedName("value")
        private long value;

        public long getValue() {
            return value;
        }
    }
}
