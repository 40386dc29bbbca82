package app.models.scanner;

import java.io.Serializable;

public class SymbolListResponse implements Serializable {
    @h.b.b.x.c_2("items")
    private SymbolItem[] items;

    @h.b.b.x.c_2("errMsg")
    private String errMsg;

    @h.b.b.x.c_2("errMsgEx")
    private String errMsgEx;

    @h.b.b.x.c_2("errFlag")
    private boolean errFlag = false;

    @h.b.b.x.c_2("isException")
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
     * Stores the caller's array reference as is; later edits to that array show through getItems.
     */
    public void setItems(SymbolItem[] items) {
        this.items = items;
    }

    /**
     * sembolId is a primitive int, so an unassigned item reports 0, not null.
     */
    public static class SymbolItem implements Serializable {
        @h.b.b.x.c_2("sembol")
        private String sembol;

        @h.b.b.x.c_2("sembolID")
        private int sembolId;

        @h.b.b.x.c_2("exchangeID")
        private int exchangeId;

        @h.b.b.x.c_2("endeks")
        private String endeks;

        public SymbolItem() {}

        public String getSembol() {
            return sembol;
        }

        public int getSembolId() {
            return sembolId;
        }

        public void setSembol(String sembol) {
            this.sembol = sembol;
        }

        public void setSembolId(int sembolId) {
            this.sembolId = sembolId;
        }
    }
}
