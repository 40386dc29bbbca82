/*
 * Holds one flat set of user preferences. These are order-entry defaults for an "order" set and a
 * "vorder" set (price, four quantities, time in force, and three total prices for the first set
 * only), depth and portfolio display settings, and several on/off switches. Each field maps to one
 * JSON key through @SerializedName and has a plain getter and setter with no logic, so Gson fills
 * the object and Java serialization can carry it. The key strings, not the field or accessor
 * names, define the stored format.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Preferences read from JSON by Gson. Primitive fields become false or 0 when their key is
 * missing, while boxed fields stay null, so check the boxed getters before unboxing.
 */
public class K010 implements Serializable {
    /**
     * Null when the key is absent, because the field is boxed.
     */
    @Expose
    @SerializedName("depthRowCount")
    private Integer depthRowCount;
    /**
     * Primitive, so a missing key reads as false and the getter can go straight into a condition.
     * The price is that an absent key and an explicit false can't be told apart.
     */
    @Expose
    @SerializedName("disableScreenLock")
    private boolean disableScreenLock;
    @SerializedName("consolidatedPortfolio")
    private boolean consolidatedPortfolio;
    @SerializedName("hideStocksWithT2Zero")
    private boolean hideStocksWithT2Zero;
    @Expose
    @SerializedName("showNewsOnMyPage")
    private boolean showNewsOnMyPage;
    /**
     * Boxed, so a missing key leaves it null. setFloatingButton takes a primitive, so it can never
     * set this back to null.
     */
    @SerializedName("floatingButton")
    private Boolean floatingButton;

    /**
     * Null when absent. Callers must not treat null as false without deciding so on purpose.
     */
    @Expose
    @SerializedName("sendOrdersWithoutApproval")
    private Boolean sendOrdersWithoutApproval;
    /**
     * Boxed like sendOrdersWithoutApproval, so it reads as null when absent. Its setter takes a
     * Boolean and can put null back.
     */
    @Expose
    @SerializedName("logoutOnEnterBackground")
    private Boolean logoutOnEnterBackground;
    /**
     * The order defaults are kept as strings and nothing here parses or range-checks them. Callers
     * that turn them into numbers must handle null, empty or non-numeric text.
     */
    @Expose
    @SerializedName("orderPrice")
    private String orderPrice;
    /**
     * Each slot has its own key, orderQuantity1 through orderQuantity4, rather than a JSON array,
     * so the stored format has exactly four quantity positions.
     */
    @Expose
    @SerializedName("orderQuantity1")
    private String orderQuantity1;
    @Expose
    @SerializedName("orderQuantity2")
    private String orderQuantity2;
    @Expose
    @SerializedName("orderQuantity3")
    private String orderQuantity3;
    @Expose
    @SerializedName("orderQuantity4")
    private String orderQuantity4;
    @Expose
    @SerializedName("orderTimeInForce")
    private String orderTimeInForce;
    /**
     * There are three total-price slots, one fewer than the quantity slots. Nothing here derives a
     * total from a price and a quantity; each slot is stored on its own.
     */
    @Expose
    @SerializedName("orderTotalPrice1")
    private String orderTotalPrice1;
    @Expose
    @SerializedName("orderTotalPrice2")
    private String orderTotalPrice2;
    @Expose
    @SerializedName("orderTotalPrice3")
    private String orderTotalPrice3;
    /**
     * Boxed Integer, so an absent key gives null, while portfolioViewType gives 0. A caller must
     * pick a fallback before unboxing.
     */
    @Expose
    @SerializedName("graphTool")
    private Integer graphTool;
    @Expose
    @SerializedName("totalDepthForVisibleRows")
    private Boolean totalDepthForVisibleRows;
    @Expose
    @SerializedName("voiceCommand")
    private Boolean voiceCommand;
    /**
     * Reads as 0 when absent. The code gives no unit for this value.
     */
    @Expose
    @SerializedName("portfolioTimeout")
    private long portfolioTimeout;
    /**
     * Primitive int, so an absent key and a stored 0 look the same.
     */
    @Expose
    @SerializedName("portfolioViewType")
    private int portfolioViewType;
    /**
     * The JSON keys use a lower-case "vorder", while some fields are spelled vOrder. Field names
     * can change freely, but the key strings must stay as they are or stored values stop loading.
     */
    @Expose
    @SerializedName("vorderTimeInForce")
    private String vorderTimeInForce;
    @Expose
    @SerializedName("vorderPrice")
    private String vorderPrice;
    @Expose
    @SerializedName("vorderQuantity1")
    private String vOrderQuantity1;
    @Expose
    @SerializedName("vorderQuantity2")
    private String vOrderQuantity2;
    @Expose
    @SerializedName("vorderQuantity3")
    private String vOrderQuantity3;
    @Expose
    @SerializedName("vorderQuantity4")
    private String vOrderQuantity4;

    /**
     * Null when the key was absent; assigning the result to an int then throws
     * NullPointerException.
     */
    public Integer getDepthRowCount() {
        return depthRowCount;
    }

    public Integer getGraphTool() {
        return graphTool;
    }

    public Boolean getLogoutOnEnterBackground() {
        return logoutOnEnterBackground;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderQuantity1() {
        return orderQuantity1;
    }

    public String getOrderQuantity2() {
        return orderQuantity2;
    }

    public String getOrderQuantity3() {
        return orderQuantity3;
    }

    public String getOrderQuantity4() {
        return orderQuantity4;
    }

    public String getOrderTimeInForce() {
        return orderTimeInForce;
    }

    public String getOrderTotalPrice1() {
        return orderTotalPrice1;
    }

    public String getOrderTotalPrice2() {
        return orderTotalPrice2;
    }

    public String getOrderTotalPrice3() {
        return orderTotalPrice3;
    }

    /**
     * Returns 0 both for an absent key and for a stored 0.
     */
    public long getPortfolioTimeout() {
        return portfolioTimeout;
    }

    public int getPortfolioViewType() {
        return portfolioViewType;
    }

    public Boolean getSendOrdersWithoutApproval() {
        return sendOrdersWithoutApproval;
    }

    public Boolean getVoiceCommand() {
        return voiceCommand;
    }

    public String getVorderPrice() {
        return vorderPrice;
    }

    public String getVorderTimeInForce() {
        return vorderTimeInForce;
    }

    /**
     * These accessors follow the field spelling (getvOrderQuantity1), while the price and
     * time-in-force accessors use getVorder. Both sets map to the same lower-case "vorder" keys,
     * so the accessor names have no effect on the stored data.
     */
    public String getvOrderQuantity1() {
        return vOrderQuantity1;
    }

    public String getvOrderQuantity2() {
        return vOrderQuantity2;
    }

    public String getvOrderQuantity3() {
        return vOrderQuantity3;
    }

    public String getvOrderQuantity4() {
        return vOrderQuantity4;
    }

    public boolean isConsolidatedPortfolio() {
        return consolidatedPortfolio;
    }

    public boolean isDisableScreenLock() {
        return disableScreenLock;
    }

    /**
     * Can return null when the key was absent. Unboxing the result in a condition then throws
     * NullPointerException.
     */
    public Boolean isFloatingButton() {
        return floatingButton;
    }

    public boolean isHideStocksWithT2Zero() {
        return hideStocksWithT2Zero;
    }

    public boolean isShowNewsOnMyPage() {
        return showNewsOnMyPage;
    }

    /**
     * Like floatingButton, this is null when the key was absent.
     */
    public Boolean isTotalDepthForVisibleRows() {
        return totalDepthForVisibleRows;
    }

    public void setConsolidatedPortfolio(boolean consolidatedPortfolio) {
        this.consolidatedPortfolio = consolidatedPortfolio;
    }

    /**
     * Accepts null, which returns the field to its key-absent state.
     */
    public void setDepthRowCount(Integer depthRowCount) {
        this.depthRowCount = depthRowCount;
    }

    public void setDisableScreenLock(boolean disableScreenLock) {
        this.disableScreenLock = disableScreenLock;
    }

    /**
     * The argument is autoboxed, so the field is never null after this call.
     */
    public void setFloatingButton(boolean floatingButton) {
        this.floatingButton = floatingButton;
    }

    public void setGraphTool(Integer graphTool) {
        this.graphTool = graphTool;
    }

    public void setHideStocksWithT2Zero(boolean hideStocksWithT2Zero) {
        this.hideStocksWithT2Zero = hideStocksWithT2Zero;
    }

    /**
     * Accepts null, unlike the primitive setters, so callers can clear the value.
     */
    public void setLogoutOnEnterBackground(Boolean logoutOnEnterBackground) {
        this.logoutOnEnterBackground = logoutOnEnterBackground;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderQuantity1(String orderQuantity1) {
        this.orderQuantity1 = orderQuantity1;
    }

    public void setOrderQuantity2(String orderQuantity2) {
        this.orderQuantity2 = orderQuantity2;
    }

    public void setOrderQuantity3(String orderQuantity3) {
        this.orderQuantity3 = orderQuantity3;
    }

    public void setOrderQuantity4(String orderQuantity4) {
        this.orderQuantity4 = orderQuantity4;
    }

    public void setOrderTimeInForce(String orderTimeInForce) {
        this.orderTimeInForce = orderTimeInForce;
    }

    public void setOrderTotalPrice1(String orderTotalPrice1) {
        this.orderTotalPrice1 = orderTotalPrice1;
    }

    public void setOrderTotalPrice2(String orderTotalPrice2) {
        this.orderTotalPrice2 = orderTotalPrice2;
    }

    public void setOrderTotalPrice3(String orderTotalPrice3) {
        this.orderTotalPrice3 = orderTotalPrice3;
    }

    public void setPortfolioTimeout(long portfolioTimeout) {
        this.portfolioTimeout = portfolioTimeout;
    }

    public void setPortfolioViewType(int portfolioViewType) {
        this.portfolioViewType = portfolioViewType;
    }

    /**
     * Passing null puts the value back into the undecided state that readers must handle
     * explicitly.
     */
    public void setSendOrdersWithoutApproval(Boolean sendOrdersWithoutApproval) {
        this.sendOrdersWithoutApproval = sendOrdersWithoutApproval;
    }

    public void setShowNewsOnMyPage(boolean showNewsOnMyPage) {
        this.showNewsOnMyPage = showNewsOnMyPage;
    }

    /**
     * Null is allowed here too, so isTotalDepthForVisibleRows can return null even after a set.
     */
    public void setTotalDepthForVisibleRows(Boolean totalDepthForVisibleRows) {
        this.totalDepthForVisibleRows = totalDepthForVisibleRows;
    }

    public void setVoiceCommand(Boolean voiceCommand) {
        this.voiceCommand = voiceCommand;
    }

    public void setVorderPrice(String vorderPrice) {
        this.vorderPrice = vorderPrice;
    }

    public void setVorderTimeInForce(String vorderTimeInForce) {
        this.vorderTimeInForce = vorderTimeInForce;
    }

    public void setvOrderQuantity1(String vOrderQuantity1) {
        this.vOrderQuantity1 = vOrderQuantity1;
    }

    public void setvOrderQuantity2(String vOrderQuantity2) {
        this.vOrderQuantity2 = vOrderQuantity2;
    }

    public void setvOrderQuantity3(String vOrderQuantity3) {
        this.vOrderQuantity3 = vOrderQuantity3;
    }

    public void setvOrderQuantity4(String vOrderQuantity4) {
        this.vOrderQuantity4 = vOrderQuantity4;
    }
}
