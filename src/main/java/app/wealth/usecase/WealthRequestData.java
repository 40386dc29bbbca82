/*
 * Holds the parameters of one wealth lookup: a symbol, an amount, an optional period, and a start
 * and end date. GetWealthUseCase makes a period request when wealthEnum is set and a date-range
 * request when it is null. Fields are set only through the constructors, and equals, hashCode and
 * toString cover all five, with nulls allowed in each.
 */
package app.wealth.usecase;

import com.belmenex.dumrul.rest.models.wealth.WealthEnum;
import java.util.Date;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WealthRequestData {
    /**
     * No method in this class reassigns the fields, so each keeps the value it got from the
     * constructor.
     */
    private String amount;
    private Date endDate;
    private Date startDate;
    private String symbol;
    private WealthEnum wealthEnum;

    public WealthRequestData(String symbol, String amount, WealthEnum wealthEnum, Date startDate, Date endDate) {
        this.symbol = symbol;
        this.amount = amount;
        this.wealthEnum = wealthEnum;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final WealthEnum getWealthEnum() {
        return this.wealthEnum;
    }

    // Each set bit in mask replaces the matching argument with null.
    public WealthRequestData(String symbol, String amount, WealthEnum wealthEnum, Date startDate, Date endDate, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4, so amount and wealthEnum become null while
        // symbol, startDate and endDate are kept.
        this((mask & 1) != 0 ? null : symbol, (mask & 2) != 0 ? null : amount, (mask & 4) != 0 ? null : wealthEnum, (mask & 8) != 0 ? null : startDate, (mask & 16) != 0 ? null : endDate);
    }

    public WealthRequestData() {
        // Mask 31 is 1+2+4+8+16, every bit, so all five fields start null and execute takes the
        // date-range path with null dates.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Any other object, null included, must be a
        // WealthRequestData whose five fields all match under Objects.equals, where two nulls
        // count as equal.
        if (this != obj) {
            if (!(obj instanceof WealthRequestData)) {
                return false;
            }
            WealthRequestData other = (WealthRequestData) obj;
            if (!Objects.equals(this.symbol, other.symbol) || !Objects.equals(this.amount, other.amount) || !Objects.equals(this.wealthEnum, other.wealthEnum) || !Objects.equals(this.startDate, other.startDate) || !Objects.equals(this.endDate, other.endDate)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes symbol*31^4 + amount*31^3 + wealthEnum*31^2 + startDate*31 + endDate over the
        // field hashes, counting null as 0, with int arithmetic that wraps on overflow. For
        // example, a request with only a symbol whose hash is 1 gives 923521. It uses the same
        // fields as equals, so equal requests hash alike.
        int symbolHash = (symbol != null ? symbol.hashCode() : 0) * 31;
        int amountHash = (symbolHash + (amount != null ? amount.hashCode() : 0)) * 31;
        int enumHash = (amountHash + (wealthEnum != null ? wealthEnum.hashCode() : 0)) * 31;
        int startDateHash = (enumHash + (startDate != null ? startDate.hashCode() : 0)) * 31;
        return startDateHash + (endDate != null ? endDate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WealthRequestData(symbol=" + this.symbol + ", amount=" + this.amount + ", wealthEnum=" + this.wealthEnum + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
