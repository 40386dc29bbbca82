package com.belmenex.bridgemodule.models.response.licensemodel;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

/**
 * Status is held as the LicenseStatusType enum. isCross and isStatus turn the raw fields into
 * booleans.
 */
public class LicenseList {

    @c_2("LicenseID")
    @a_2
    private Integer licenseID;
    @c_2("Description")
    @a_2
    private String description;
    @c_2("Status")
    @a_2
    private LicenseStatusType status;
    @c_2("MasterID")
    @a_2
    private Integer masterID;
    @c_2("UseStartDate")
    @a_2
    private String useStartDate;
    @c_2("Comment")
    @a_2
    private String comment;
    @c_2("ContractCustomerProductLicenseID")
    @a_2
    private Integer contractCustomerProductLicenseID;
    /**
     * Held as an Integer. isCross treats only the value 1 as true.
     */
    @c_2("IsCross")
    @a_2
    private Integer cross;
    @c_2("UseEndDate")
    @a_2
    private String useEndDate;
    @c_2("Name")
    @a_2
    private String name;
    @c_2("Odeyen")
    @a_2
    private String odeyen;
    @c_2("ContractCustomerProductID")
    @a_2
    private Integer contractCustomerProductID;
    @c_2("ActionType")
    @a_2
    private String actionType;
    @c_2("ProductName")
    @a_2
    private String productName;
    @c_2("RefundDate")
    @a_2
    private String refundDate;
    @c_2("ExtensionData")
    @a_2
    private ExtensionData extensionData;
    @c_2("LicenseCode")
    @a_2
    private String licenseCode;
    @c_2("OrderDate")
    @a_2
    private String orderDate;
    @c_2("Price")
    @a_2
    private Integer price;
    @c_2("HasPrice")
    @a_2
    private Boolean hasPrice;

    public String getActionType() {
        return actionType;
    }

    public String getComment() {
        return comment;
    }

    public Integer getContractCustomerProductID() {

        return contractCustomerProductID;
    }

    public Integer getContractCustomerProductLicenseID() {
        return contractCustomerProductLicenseID;
    }

    /**
     * Returns the raw Integer, which may be null. Use isCross() for the yes/no reading.
     */
    public Integer getCross() {
        return cross;
    }

    public String getDescription() {
        return description;
    }

    public ExtensionData getExtensionData() {
        return extensionData;
    }

    public Boolean getHasPrice() {
        return hasPrice;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public Integer getLicenseID() {
        return licenseID;
    }

    public Integer getMasterID() {
        return masterID;
    }

    public String getName() {
        return name;
    }

    public String getOdeyen() {
        return odeyen;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Integer getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public LicenseStatusType getStatus() {
        return status;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    /**
     * cross must be non-null here. Comparing a null Integer with 1 unboxes it and throws
     * NullPointerException. Any value other than 1, such as 0 or 2, gives false.
     */
    public boolean isCross() {
        return getCross() == 1;
    }

    /**
     * True only for OPEN. CLOSE, NONE and a null status all give false, because == compares
     * references without unboxing.
     */
    public boolean isStatus() {
        return getStatus() == LicenseStatusType.OPEN;

    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContractCustomerProductID(Integer contractCustomerProductID) {
        this.contractCustomerProductID = contractCustomerProductID;
    }

    public void setContractCustomerProductLicenseID(Integer contractCustomerProductLicenseID) {
        this.contractCustomerProductLicenseID = contractCustomerProductLicenseID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtensionData(ExtensionData extensionData) {
        this.extensionData = extensionData;
    }

    public void setHasPrice(Boolean hasPrice) {
        this.hasPrice = hasPrice;
    }

    /**
     * The setter is named after the "IsCross" field name, while the field and getter use cross.
     */
    public void setIsCross(Integer cross) {
        this.cross = cross;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public void setLicenseID(Integer licenseID) {
        this.licenseID = licenseID;
    }

    public void setMasterID(Integer masterID) {
        this.masterID = masterID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOdeyen(String odeyen) {
        this.odeyen = odeyen;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setStatus(LicenseStatusType status) {
        this.status = status;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    /**
     * Each constant's code is a single string. getEnum maps a code back to its constant.
     */
    public enum LicenseStatusType {

        OPEN("A"),
        CLOSE("K"),
        NONE("-");

        private String code;

        LicenseStatusType(String code) {
            this.code = code;
        }

        /**
         * Calls equals on the constant's code, so a null argument is allowed and falls through to
         * NONE. For example "A" gives OPEN, "K" gives CLOSE, and "-", "a" or null give NONE. The
         * match is case-sensitive.
         */
        public static LicenseStatusType getEnum(String code) {
            if (OPEN.code.equals(code)) {
                return OPEN;
            }

            if (CLOSE.code.equals(code)) {
                return CLOSE;
            }

            // Any code other than "A" or "K" ends up here, including NONE's own "-".
            return NONE;
        }

        public String getCode() {
            return code;
        }
    }

}
