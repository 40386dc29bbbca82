/*
 * Mutable holder for one price bar's date, open, high, low, close and volume, with value equality
 * over all six fields and a readable toString.
 */
package app.chart.model;

import java.util.Calendar;

public class PriceBar {

    public Calendar date;
    public double open;
    public double high;
    public double low;
    public double close;
    public double volume;

    public PriceBar() {
    }

    public double getClose() {
        return this.close;
    }

    public Calendar getDate() {
        return this.date;
    }

    public double getHigh() {
        return this.high;
    }

    public double getLow() {
        return this.low;
    }

    public double getOpen() {
        return this.open;
    }

    /**
     * Dates are compared with Calendar.compareTo, which looks only at the millisecond instant, so
     * two calendars for the same moment in different time zones count as equal. This bar's date
     * must be non-null because it is dereferenced. Prices use ==, so NaN never matches and 0.0
     * equals -0.0.
     */
    public boolean equals(Object object) {
        if (object instanceof PriceBar) {
            PriceBar priceBar = (PriceBar)object;

            if (this.getDate().compareTo(priceBar.getDate()) != 0)
                return false;

            else if (this.getClose() != priceBar.getClose())
                return false;

            else if (this.getOpen() != priceBar.getOpen())
                return false;

            else if (this.getVolume() != priceBar.getVolume())
                return false;

            else
                return this.getLow() == priceBar.getLow() && this.getHigh() == priceBar.getHigh();
        } else {
            return false;
        }
    }

    public double getVolume() {
        return this.volume;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * Output looks like PriceBar{date=..., open=1.0, high=2.0, low=0.5, close=1.5, volume=100.0},
     * with the date printed by Calendar.toString.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("PriceBar");
        builder.append("{date=");
        builder.append(this.date);
        builder.append(", open=");
        builder.append(this.open);
        builder.append(", high=");
        builder.append(this.high);
        builder.append(", low=");
        builder.append(this.low);
        builder.append(", close=");
        builder.append(this.close);
        builder.append(", volume=");
        builder.append(this.volume);
        builder.append("}");

        return builder.toString();
    }
}
