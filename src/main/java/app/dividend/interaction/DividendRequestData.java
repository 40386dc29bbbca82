/*
 * Request value for a dividend lookup: a symbol plus an optional start and end date, with
 * field-by-field equality and hashing.
 */
package app.dividend.interaction;

import java.util.Date;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DividendRequestData {
    private String symbol;
    private Date startDate;
    private Date endDate;

    public DividendRequestData(String symbol, Date startDate, Date endDate) {
        this.symbol = symbol;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final Date getEndDate() {
        return endDate;


    }

    public final Date getStartDate() {
        return startDate;
    }

    public final String getSymbol() {
        return symbol;
    }

    // Each bit set in mask replaces the matching argument with null.
    public DividendRequestData(String symbol, Date startDate, Date endDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : symbol, (mask & 2) != 0 ? null : startDate, (mask & 4) != 0 ? null : endDate);
    }

    public DividendRequestData() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start as null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DividendRequestData) {
                DividendRequestData other = (DividendRequestData) o;
                if (Objects.equals(this.symbol, other.symbol)
                        && Objects.equals(this.startDate, other.startDate)
                        && Objects.equals(this.endDate, other.endDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int symbolHash = this.symbol != null ? this.symbol.hashCode() : 0;
        int startHash = this.startDate != null ? this.startDate.hashCode() : 0;
        int endHash = 0;
        if (this.endDate != null) {
            endHash = this.endDate.hashCode();
        }
        // Null fields contribute 0. For field hashes s, a and b the result is 961*s + 31*a + b,
        // with int overflow wrapping. Equal fields give equal hashes, so this stays consistent
        // with equals.
        return ((symbolHash * 31) + startHash) * 31 + endHash;
    }

    @Override
    public String toString() {
        return "DividendRequestData(symbol=" + this.symbol + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
