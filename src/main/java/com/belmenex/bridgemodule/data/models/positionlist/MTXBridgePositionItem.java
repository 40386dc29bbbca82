/*
 * Models one position row, with each JSON key bound to a field by its SerializedName and exposed
 * through plain getters and setters. Besides the raw values, the class parses the "~"-separated
 * ExFields string whenever it is asked: getExField1 and getExField2 pull the values of its first
 * two "key=value" entries, and isConsolidated checks its third. Each of these splits the string
 * again on every call, so they always reflect the latest setExFields. getOpenPositionSize is
 * summed from PL, DailyPL and Amount. Several P/L and quantity fields have two getter and setter
 * spellings that read and write one shared field.
 */
package com.belmenex.bridgemodule.data.models.positionlist;

import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgePositionItem implements Serializable {

    /**
     * The SerializedName string, not the Java field name, decides which JSON key fills a field, so
     * a field can be renamed freely but changing the string changes which key is read.
     */
    @Expose
    @SerializedName("AccountID")
    private String AccountID;
    @Expose
    @SerializedName("Amount")
    private double Amount;
    @Expose
    @SerializedName("AmountLong")
    private double AmountLong;
    @Expose
    @SerializedName("AmountShort")
    private double AmountShort;
    @Expose
    @SerializedName("AvgCost")
    private double AvgCost;
    @Expose
    @SerializedName("ClosingAvgPrice")
    private double ClosingAvgPrice;
    @Expose
    @SerializedName("ClosingDate")
    private String ClosingDate;
    /**
     * contractItemSymbol and isViopSymbol carry no Gson annotations, unlike the key-mapped fields
     * around them; inside this class they change only through setContractItemSymbol and
     * setViopSymbol.
     */
    private MTXBridgeContractItem contractItemSymbol;
    @Expose
    @SerializedName("Credit")
    private double Credit;
    @Expose
    @SerializedName("DailyCost")
    private double DailyCost;
    @Expose
    @SerializedName("DailyPL")
    private double DailyPL;
    /**
     * This field, ExFields2, OpenPositionSize, SettlementPx and SymbolDesc carry only SerializedName, not Expose
     * like their neighbours. Keep that difference in mind when adding fields.
     */
    @SerializedName("DailyPL_Percent")
    private double DailyPL_Percent;
    /**
     * ExFields is parsed by getExField1, getExField2 and isConsolidated, each of which splits it
     * again on "~" and "="; ExFields2 is only stored and returned, and nothing here parses it.
     */
    @Expose
    @SerializedName("ExFields")
    private String ExFields;
    @SerializedName("ExFields2")
    private String ExFields2;
    @Expose
    @SerializedName("LastPx")
    private double LastPx;
    @Expose
    @SerializedName("LimitPrice")
    private double LimitPrice;
    @Expose
    @SerializedName("MarginRequired")
    private double MarginRequired;
    @Expose
    @SerializedName("OpeningAvgPrice")
    private double OpeningAvgPrice;
    @SerializedName("OpenPositionSize")
    private String openPositionSize;
    @Expose
    @SerializedName("PL")
    private double PL;
    @Expose
    @SerializedName("PL_MarketPrice")
    private double PL_MarketPrice;
    @Expose
    @SerializedName("PL_Percent")
    private double PL_Percent;
    @Expose
    @SerializedName("PL_r")
    private double PL_r;
    @Expose
    @SerializedName("PL_ur")
    private double PL_ur;
    @Expose
    @SerializedName("PositionID")
    private String positionID;
    @Expose
    @SerializedName("PositionSide")
    private int PositionSide;
    @Expose
    @SerializedName("ProtectionOrderID")
    private String protectionOrderID;
    @Expose
    @SerializedName("Qty_Available")
    private double Qty_Available;
    @Expose
    @SerializedName("Qty_Long")
    private double Qty_Long;
    @Expose
    @SerializedName("Qty_Net")
    private double Qty_Net;
    @Expose
    @SerializedName("Qty_Short")
    private double Qty_Short;
    @Expose
    @SerializedName("Qty_T")
    private double Qty_T;
    @Expose
    @SerializedName("Qty_T1")
    private double Qty_T1;
    @Expose
    @SerializedName("Qty_T2")
    private double Qty_T2;
    @Expose
    @SerializedName("Qty_T3")
    private double Qty_T3;
    @Expose
    @SerializedName("RecordDate")
    private String RecordDate;
    @SerializedName("SettlementPx")
    private double SettlementPx;
    @Expose
    @SerializedName("SortOrder")
    private int SortOrder;
    @Expose
    @SerializedName("State")
    private String State;
    @Expose
    @SerializedName("StopPrice")
    private double StopPrice;
    @Expose
    @SerializedName("Swap")
    private double Swap;
    @Expose
    @SerializedName("Symbol")
    private String Symbol;
    @SerializedName("SymbolDesc")
    private String symbolDesc;
    @Expose
    @SerializedName("SymbolID")
    private int SymbolID;
    @Expose
    @SerializedName("Type")
    private String Type;
    private boolean isViopSymbol;

    public String getAccountID() {
        return this.AccountID;
    }

    public double getAmount() {
        return this.Amount;
    }

    public double getAmountLong() {
        return this.AmountLong;
    }

    public double getAmountShort() {
        return this.AmountShort;
    }

    public double getAvgCost() {
        return this.AvgCost;
    }

    public double getClosingAvgPrice() {
        return this.ClosingAvgPrice;
    }

    public String getClosingDate() {
        return this.ClosingDate;
    }

    public MTXBridgeContractItem getContractItemSymbol() {
        return this.contractItemSymbol;
    }

    public double getCredit() {
        return this.Credit;
    }

    public double getDailyCost() {
        return this.DailyCost;
    }

    public double getDailyPL() {
        return this.DailyPL;
    }

    public double getDailyPL_Percent() {
        return this.DailyPL_Percent;
    }

    // ExFields holds "key=value" entries separated by "~"; returns the value of the first entry.
    public String getExField1() {
        // getExFields() must not return null here, because split is called on it directly. Worked
        // example: "1=A~2=B" splits into ["1=A", "2=B"], then "1=A" splits into ["1", "A"], and
        // "A" is returned.
        String[] split = getExFields().split("~");
        // String.split drops trailing empty strings, so an ExFields made only of tildes, such as
        // "~~", gives an empty array and this guard returns "" instead of failing on split[0]; an
        // empty ExFields gives [""] and goes on to return "".
        if (split.length < 1) {
            return "";
        }
        // Entries are chosen by position, not by key, so "2=B~1=A" returns "B" even though its
        // first key is 2.
        String[] split2 = split[0].split("=");
        // An entry with no "=" such as "X", or with nothing after it such as "1=" (the trailing
        // empty part is dropped), yields one element and returns ""; for "1=a=b" only "a" comes
        // back, because anything after a second "=" is cut off.
        return split2.length > 1 ? split2[1] : "";
    }

    // Returns the value of the second "key=value" entry in ExFields.
    public String getExField2() {
        // Same parse as getExField1 but at index 1: for "1=A~2=B" the entry "2=B" gives "B".
        String[] split = getExFields().split("~");
        // One entry, as in "1=A" or "1=A~" (the trailing empty part is dropped), returns "" rather
        // than indexing past the end of the array.
        if (split.length < 2) {
            return "";
        }
        String[] split2 = split[1].split("=");
        // The same "=" rules as in getExField1 apply: "2=" or "2" give "", and "2=b=c" gives "b".
        return split2.length > 1 ? split2[1] : "";
    }

    public String getExFields() {
        return this.ExFields;
    }

    public String getExFields2() {
        return this.ExFields2;
    }

    public double getLastPx() {
        return this.LastPx;
    }

    public double getLimitPrice() {
        return this.LimitPrice;
    }

    public double getMarginRequired() {
        return this.MarginRequired;
    }

    public double getOpenPositionSize() {
        // Summed through the getters at call time: PL 10, DailyPL 2 and Amount 100 give 112, and
        // any later setPL, setDailyPL or setAmount changes the next result.
        return (getPL() + getDailyPL()) + getAmount();
    }

    public double getOpeningAvgPrice() {
        return this.OpeningAvgPrice;
    }

    public double getPL() {
        return this.PL;
    }

    public double getPLPercent() {
        // getPLPercent and getPL_Percent both read PL_Percent, as getPLR and getPL_r share PL_r
        // and getPLUr and getPL_ur share PL_ur, so either spelling gives the same value.
        return this.PL_Percent;
    }

    public double getPLR() {
        return this.PL_r;
    }

    public double getPLUr() {
        return this.PL_ur;
    }

    public double getPL_MarketPrice() {
        return this.PL_MarketPrice;
    }

    public double getPL_Percent() {
        return this.PL_Percent;
    }

    public double getPL_r() {
        return this.PL_r;
    }

    public double getPL_ur() {
        return this.PL_ur;
    }

    public String getPositionID() {
        return this.positionID;
    }

    public int getPositionSide() {
        return this.PositionSide;
    }

    public String getProtectionOrderID() {
        return this.protectionOrderID;
    }

    public double getQtyAvailable() {
        // Each getQtyX here reads the same field as the matching getQty_X further down, for
        // example getQtyT1 and getQty_T1 both read Qty_T1.
        return this.Qty_Available;
    }

    public double getQtyLong() {
        return this.Qty_Long;
    }

    public double getQtyNet() {
        return this.Qty_Net;
    }

    public double getQtyShort() {
        return this.Qty_Short;
    }

    public double getQtyT() {
        return this.Qty_T;
    }

    public double getQtyT1() {
        return this.Qty_T1;
    }

    public double getQtyT2() {
        return this.Qty_T2;
    }

    public double getQtyT3() {
        return this.Qty_T3;
    }

    public double getQty_Available() {
        return this.Qty_Available;
    }

    public double getQty_Long() {
        return this.Qty_Long;
    }

    public double getQty_Net() {
        return this.Qty_Net;
    }

    public double getQty_Short() {
        return this.Qty_Short;
    }

    public double getQty_T() {
        return this.Qty_T;
    }

    public double getQty_T1() {
        return this.Qty_T1;
    }

    public double getQty_T2() {
        return this.Qty_T2;
    }

    public double getQty_T3() {
        return this.Qty_T3;
    }

    public String getRecordDate() {
        return this.RecordDate;
    }

    public double getSettlementPx() {
        return this.SettlementPx;
    }

    public int getSortOrder() {
        return this.SortOrder;
    }

    public String getState() {
        return this.State;
    }

    public double getStopPrice() {
        return this.StopPrice;
    }

    public double getSwap() {
        return this.Swap;
    }

    public String getSymbol() {
        return this.Symbol;
    }

    public String getSymbolDesc() {
        return this.symbolDesc;
    }

    public int getSymbolID() {
        return this.SymbolID;
    }

    public String getType() {
        return this.Type;
    }

    // A position is consolidated when ExFields has exactly three entries and the third is "3=1".
    public boolean isConsolidated() {
        // getExFields() must be non-null. The entry count must be exactly three after split drops
        // trailing empty parts: "1=A~2=B~3=1" and "1=A~2=B~3=1~" count as consolidated, while
        // "1=A~2=B~3=1~4=C" does not, even though its third entry is "3=1".
        String[] split = getExFields().split("~");
        if (split.length == 3) {
            // The whole third entry must match exactly and with case, so "3=10" or "3=1 " do not
            // count.
            return split[2].equals("3=1");
        }
        return false;
    }

    public boolean isViopSymbol() {
        return this.isViopSymbol;
    }

    public void setAccountID(String str) {
        this.AccountID = str;
    }

    public void setAmount(double d) {
        this.Amount = d;
    }

    public void setAmountLong(double d) {
        this.AmountLong = d;
    }

    public void setAmountShort(double d) {
        this.AmountShort = d;
    }

    public void setAvgCost(double d) {
        this.AvgCost = d;
    }

    public void setClosingAvgPrice(double d) {
        this.ClosingAvgPrice = d;
    }

    public void setClosingDate(String str) {
        this.ClosingDate = str;
    }

    public void setContractItemSymbol(MTXBridgeContractItem contractItemSymbol) {
        this.contractItemSymbol = contractItemSymbol;
    }

    public void setCredit(double d) {
        this.Credit = d;
    }

    public void setDailyCost(double d) {
        this.DailyCost = d;
    }

    public void setDailyPL(double d) {
        this.DailyPL = d;
    }

    public void setDailyPL_Percent(double d) {
        this.DailyPL_Percent = d;
    }

    public void setExFields(String str) {
        this.ExFields = str;
    }

    public void setExFields2(String str) {
        this.ExFields2 = str;
    }

    public void setLastPx(double d) {
        this.LastPx = d;
    }

    public void setLimitPrice(double d) {
        this.LimitPrice = d;
    }

    public void setMarginRequired(double d) {
        this.MarginRequired = d;
    }

    public void setOpeningAvgPrice(double d) {
        this.OpeningAvgPrice = d;
    }

    public void setPL(double d) {
        this.PL = d;
    }

    public void setPLPercent(double d) {
        // setPLPercent and setPL_Percent write one field, so whichever runs last wins; the same
        // holds for the PL_r and PL_ur setter pairs.
        this.PL_Percent = d;
    }

    public void setPLR(double d) {
        this.PL_r = d;
    }

    public void setPLUr(double d) {
        this.PL_ur = d;
    }

    public void setPL_MarketPrice(double d) {
        this.PL_MarketPrice = d;
    }

    public void setPL_Percent(double d) {
        this.PL_Percent = d;
    }

    public void setPL_r(double d) {
        this.PL_r = d;
    }

    public void setPL_ur(double d) {
        this.PL_ur = d;
    }

    public void setPositionID(String str) {
        this.positionID = str;
    }

    public void setPositionSide(int i) {
        this.PositionSide = i;
    }

    public void setProtectionOrderID(String str) {
        this.protectionOrderID = str;
    }

    public void setQtyAvailable(double d) {
        // Each setQtyX writes the same field as the matching setQty_X below, so mixing the two
        // spellings still updates one stored value.
        this.Qty_Available = d;
    }

    public void setQtyLong(double d) {
        this.Qty_Long = d;
    }

    public void setQtyNet(double d) {
        this.Qty_Net = d;
    }

    public void setQtyShort(double d) {
        this.Qty_Short = d;
    }

    public void setQtyT(double d) {
        this.Qty_T = d;
    }

    public void setQtyT1(double d) {
        this.Qty_T1 = d;
    }

    public void setQtyT2(double d) {
        this.Qty_T2 = d;
    }

    public void setQtyT3(double d) {
        this.Qty_T3 = d;
    }

    public void setQty_Available(double d) {
        this.Qty_Available = d;
    }

    public void setQty_Long(double d) {
        this.Qty_Long = d;
    }

    public void setQty_Net(double d) {
        this.Qty_Net = d;
    }

    public void setQty_Short(double d) {
        this.Qty_Short = d;
    }

    public void setQty_T(double d) {
        this.Qty_T = d;
    }

    public void setQty_T1(double d) {
        this.Qty_T1 = d;
    }

    public void setQty_T2(double d) {
        this.Qty_T2 = d;
    }

    public void setQty_T3(double d) {
        this.Qty_T3 = d;
    }

    public void setRecordDate(String str) {
        this.RecordDate = str;
    }

    public void setSettlementPx(double d) {
        this.SettlementPx = d;
    }

    public void setSortOrder(int i) {
        this.SortOrder = i;
    }

    public void setState(String str) {
        this.State = str;
    }

    public void setStopPrice(double d) {
        this.StopPrice = d;
    }

    public void setSwap(double d) {
        this.Swap = d;
    }

    public void setSymbol(String str) {
        this.Symbol = str;
    }

    public void setSymbolDesc(String str) {
        this.symbolDesc = str;
    }

    public void setSymbolID(int i) {
        this.SymbolID = i;
    }

    public void setType(String str) {
        this.Type = str;
    }

    public void setViopSymbol(boolean isViopSymbol) {
        this.isViopSymbol = isViopSymbol;
    }
}
