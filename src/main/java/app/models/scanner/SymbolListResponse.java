/*
 * Decodes a symbol list reply into an array of SymbolItem plus the usual error messages and flags.
 * Each SymbolItem carries a symbol string, its numeric id, an exchange id and a string under the
 * key endeks. Unlike the other replies, the array and each item's symbol fields can also be set in
 * code.
 */
package app.models.scanner;

import java.io.Serializable;

public class SymbolListResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("items")
    private SymbolItem[] items;

    @com.google.gson.annotations.SerializedName("errMsg")
    private String errMsg;

    @com.google.gson.annotations.SerializedName("errMsgEx")
    private String errMsgEx;

    @com.google.gson.annotations.SerializedName("errFlag")
    private boolean errFlag = false;

    @com.google.gson.annotations.SerializedName("isException")
    private boolean exception = false;

    public SymbolListResponse() {

    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrMsgEx() {
        return errMsgEx;
    }

    public SymbolItem[] getItems() {
        return items;
    }

    public boolean isErrFlag() {
        return errFlag;
    }

    public boolean isException() {
        return exception;
    }

    /**
     * Stores the given array reference as is. Null is accepted, and getItems then returns null.
     */
    public void setItems(SymbolItem[] items) {
        this.items = items;
    }

    /**
     * The keys sembol, sembolID, exchangeID and endeks must match the JSON spelling exactly. A
     * missing id key reads as 0.
     */
    public static class SymbolItem implements Serializable {
        @com.google.gson.annotations.SerializedName("sembol")
        private String sembol;

        @com.google.gson.annotations.SerializedName("sembolID")
        private int sembolId;

        @com.google.gson.annotations.SerializedName("exchangeID")
        private int exchangeId;

        @com.google.gson.annotations.SerializedName("endeks")
        private String endeks;

        public SymbolItem() {}

        public String getSembol() {
            return sembol;
        }

        public int getSembolId() {
            return sembolId;
        }

        /**
         * These setters let code fill a SymbolItem directly instead of decoding it from JSON.
         */
        public void setSembol(String sembol) {
            this.sembol = sembol;
        }

        public void setSembolId(int sembolId) {
            this.sembolId = sembolId;
        }
    }
}
