/*
 * Mutable row of depth data: a level, bid and ask prices and quantities, totals, traded quantity
 * and two times, all stored as strings. Each string has a default, so a new row reads as zeros and
 * "00:00:00" rather than null. DepthRowSource keys its merged posts by the level, so rows sharing
 * a level replace one another while they are pending.
 */
package app.depth.model;

import com.evrozo.radix.messages.DepthTable;

public class DepthRowModel {

    /**
     * Defaults to 0. DepthRowSource turns it into the key, so level 3 gives "3".
     */
    private int level;
    private String bidQuantity = "0";
    private String bidPrice = "0.00";
    private String askPrice = "0.00";
    private String askQuantity = "0";
    /**
     * Package-private and null until setMessage is called. It keeps the raw bid/ask side next to
     * the string fields.
     */
    DepthTable.DepthTableMessage.BidAskSide message;

    public String getTradedQuantity() {
        return tradedQuantity;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * These run at construction like the initializers above, even though they are declared after
     * some getters.
     */
    private String totalQuantity = "0";
    private String time = "00:00:00";
    private String tradedQuantity = "0";
    private String lastUpdate = "00:00:00";

    public DepthTable.DepthTableMessage.BidAskSide getMessage() {
        return message;
    }

    public String getBidQuantity() {
        return bidQuantity;
    }

    public String getBidPrice() {
        return bidPrice;
    }

    public String getAskQuantity() {
        return askQuantity;
    }

    public String getTime() {
        return time;
    }

    public int getLevel() {
        return level;
    }

    public void setTradedQuantity(String tradedQuantity) {
        this.tradedQuantity = tradedQuantity;
    }

    public void setAskPrice(String askPrice) {
        this.askPrice = askPrice;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMessage(DepthTable.DepthTableMessage.BidAskSide message) {
        this.message = message;
    }

    public void setBidQuantity(String bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setAskQuantity(String askQuantity) {
        this.askQuantity = askQuantity;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
