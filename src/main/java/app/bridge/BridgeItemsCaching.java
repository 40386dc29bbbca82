/*
 * Holds one process-wide instance that keeps the latest reply of each bridge request kind, with
 * one field per response type. Callers get it through getInstance and store a reply with the
 * matching setter. Each setter replaces the reference kept before, with no merge of old and new
 * data.
 */
package app.bridge;

import com.belmenex.bridgemodule.data.models.DateResponse;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.models.response.BaseResponse;

/**
 * Keeps the last bridge reply of each kind, as the response mappers store them.
 */
public class BridgeItemsCaching {
    /**
     * Created eagerly when the class is initialised, so getInstance never returns null and needs
     * no lazy check.
     */
    private static final BridgeItemsCaching INSTANCE = new BridgeItemsCaching();

    /**
     * Each field starts null and stays null until its setter is first called.
     */
    private BaseResponse baseResponse;
    private MTXBridgeCollateralList collateralItemsList;
    private DateResponse dateResponse;
    /**
     * Keeps whatever order list the caller passes; no filtering happens here.
     */
    private MTXBridgeOrderList filteredOrderItemsList;
    private MTXBridgeOrderResponseData lastOrderResponseData;
    private MTXBridgePositionList positionItemList;
    private MTXBridgeReports reportItemsListStatus;
    private MTXBridgeSecurityList securityItemsList;
    private MTXBridgeTokenListResponse symbolItems;

    public static BridgeItemsCaching getInstance() {
        return INSTANCE;
    }

    /**
     * Passing null clears the kept reply of this kind, and every setter below behaves the same
     * way, since each is a plain assignment.
     */
    public void setBaseResponse(BaseResponse baseResponse) { this.baseResponse = baseResponse; }

    public void setCollateralItemsList(MTXBridgeCollateralList list) { this.collateralItemsList = list; }

    public void setDateResponse(DateResponse dateResponse) { this.dateResponse = dateResponse; }

    public void setFilteredOrderItemsList(MTXBridgeOrderList list) { this.filteredOrderItemsList = list; }

    public void setLastOrderResponseData(MTXBridgeOrderResponseData data) { this.lastOrderResponseData = data; }

    public void setPositionItemList(MTXBridgePositionList list) { this.positionItemList = list; }

    public void setReportItemsListStatus(MTXBridgeReports reports) { this.reportItemsListStatus = reports; }

    public void setSecurityItemsList(MTXBridgeSecurityList list) { this.securityItemsList = list; }

    public void setSymbolItems(MTXBridgeTokenListResponse items) { this.symbolItems = items; }
}
