/*
 * Gson holder that groups five response objects, each under its own JSON key, so one payload
 * carries collateral, symbol, report, order and position data together. Each section is parsed by
 * its own class. A key missing from the JSON leaves that section null, so callers must check each
 * getter before use. Getters and setters pass the objects by reference without copying.
 */
package com.belmenex.bridgemodule.data.models.batch;

import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeBatchData {
    @Expose
    @SerializedName("AccountInfo")
    private MTXBridgeCollateralList accountInfo;

    /**
     * The JSON key "Symbol" fills securityList, and "AccountInfo" above fills a
     * MTXBridgeCollateralList, so match the payload by key rather than by field name.
     */
    @Expose
    @SerializedName("Symbol")
    private MTXBridgeSecurityList securityList;

    @Expose
    @SerializedName("Report")
    private MTXBridgeReports report;

    @Expose
    @SerializedName("OrderItems")
    private MTXBridgeOrderList orderItems;

    @Expose
    @SerializedName("PositionItems")
    private MTXBridgePositionList positionItems;


    public MTXBridgeCollateralList getAccountInfo() {
        return accountInfo;
    }

    public MTXBridgeOrderList getOrderItems() {
        return orderItems;
    }

    public MTXBridgePositionList getPositionItems() {
        return positionItems;
    }

    public MTXBridgeReports getReport() {
        return report;
    }

    public MTXBridgeSecurityList getSecurityList() {
        return securityList;
    }

    public void setAccountInfo(MTXBridgeCollateralList accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setOrderItems(MTXBridgeOrderList orderItems) {
        this.orderItems = orderItems;
    }

    public void setPositionItems(MTXBridgePositionList positionItems) {
        this.positionItems = positionItems;
    }

    public void setReport(MTXBridgeReports report) {
        this.report = report;
    }

    public void setSecurityList(MTXBridgeSecurityList securityList) {
        this.securityList = securityList;
    }
}
