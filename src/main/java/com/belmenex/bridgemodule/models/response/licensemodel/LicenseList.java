/*
 * Gson-bound license record, the element type of the LicenceList in login data, with identifiers,
 * product and contract ids, dates kept as raw strings, price details and a status. Boxed types let
 * each value be null when its key is missing. Two helpers turn raw fields into booleans: isCross
 * reads the IsCross integer and isStatus checks for an open status. LicenseStatusType also maps
 * the single-letter status codes to constants through getEnum.
 */
package com.belmenex.bridgemodule.models.response.licensemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LicenseList {

    @SerializedName("LicenseID")
    @Expose
    private Integer licenseID;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Gson's default enum adapter matches constant names such as "OPEN", not the codes "A" or "K",
     * so a JSON code string would leave status null unless a custom adapter is registered; getEnum
     * is the code-to-constant path.
     */
    @SerializedName("Status")
    @Expose
    private LicenseStatusType status;
    @SerializedName("MasterID")
    @Expose
    private Integer masterID;
    @SerializedName("UseStartDate")
    @Expose
    private String useStartDate;
    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("ContractCustomerProductLicenseID")
    @Expose
    private Integer contractCustomerProductLicenseID;
    /**
     * Read from the key IsCross as an integer flag; its setter is named setIsCross, and isCross
     * compares it with 1.
     */
    @SerializedName("IsCross")
    @Expose
    private Integer cross;
    @SerializedName("UseEndDate")
    @Expose
    private String useEndDate;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Odeyen")
    @Expose
    private String odeyen;
    @SerializedName("ContractCustomerProductID")
    @Expose
    private Integer contractCustomerProductID;
    @SerializedName("ActionType")
    @Expose
    private String actionType;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("RefundDate")
    @Expose
    private String refundDate;
    @SerializedName("ExtensionData")
    @Expose
    private ExtensionData extensionData;
    @SerializedName("LicenseCode")
    @Expose
    private String licenseCode;
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    /**
     * Price is a whole-number Integer and HasPrice a Boolean, so either getter can return null
     * when the key is absent.
     */
    @SerializedName("Price")
    @Expose
    private Integer price;
    @SerializedName("HasPrice")
    @Expose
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
     * Unboxes cross, so it returns true only for 1 and false for 0 or any other number; when
     * IsCross was absent or null, the unboxing throws NullPointerException.
     */
    public boolean isCross() {
        return getCross() == 1;
    }

    /**
     * Compares enum references, so it is true only for OPEN; CLOSE, NONE and a null status all
     * give false without throwing.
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
     * Each status has a one-letter code: OPEN is "A", CLOSE is "K" and NONE is "-".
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
         * Calling equals on the constant's code makes a null argument safe; "A" gives OPEN, "K"
         * gives CLOSE, and anything else, including null, "-" or a lower-case "a", falls through
         * to NONE.
         */
        public static LicenseStatusType getEnum(String code) {
            if (OPEN.code.equals(code)) {
                return OPEN;
            }

            if (CLOSE.code.equals(code)) {
                return CLOSE;
            }

            return NONE;
        }

        /**
         * Returns the one-letter code, so getEnum(OPEN.getCode()) gives back OPEN and the same
         * holds for CLOSE, while NONE's "-" maps back to NONE through the fallback.
         */
        public String getCode() {
            return code;
        }
    }

}
