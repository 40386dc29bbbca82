/*
 * Gson model of one price bar, holding open, high, low and close prices, volume, total quantity
 * and weighted average, plus a date string and an epoch time in milliseconds. Every field is
 * marked @Expose, so it is kept even by a Gson configured to use only exposed fields. The class
 * implements Serializable.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Bar implements Serializable
{
    @Expose
    @SerializedName("close")
    private double close;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("high")
    private double high;

    @Expose
    @SerializedName("low")
    private double low;

    @Expose
    @SerializedName("open")
    private double open;

    /**
     * The JSON key is time, but the value is read as milliseconds since the epoch.
     */
    @Expose
    @SerializedName("time")
    private long timeMillis;

    @Expose
    @SerializedName("totalQuantity")
    private double totalQuantity;

    @Expose
    @SerializedName("volume")
    private double volume;

    @Expose
    @SerializedName("weightedAverage")
    private double weightedAverage;

    public double getClose()
    {
        return close;
    }

    public String getDate()
    {
        return date;
    }

    public Date getFullDate()
    {
        try
        {
            // A missing time deserializes to 0, which yields the epoch start rather than null.
            return new Date(getTimeMillis());
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public double getHigh()
    {
        return high;
    }

    public double getLow()
    {
        return low;
    }

    public double getOpen()
    {
        return open;
    }

    public long getTimeMillis()
    {
        return timeMillis;
    }

    public double getTotalQuantity()
    {
        return totalQuantity;
    }

    public double getVolume()
    {
        return volume;
    }

    public double getWeightedAverage()
    {
        return weightedAverage;
    }

    public void setClose(double close)
    {
        this.close = close;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setHigh(double high)
    {
        this.high = high;
    }

    public void setLow(double low)
    {
        this.low = low;
    }

    public void setOpen(double open)
    {
        this.open = open;
    }

    public void setTimeMillis(long timeMillis)
    {
        this.timeMillis = timeMillis;
    }

    public void setTotalQuantity(double totalQuantity)
    {
        this.totalQuantity = totalQuantity;
    }

    public void setVolume(double volume)
    {
        this.volume = volume;
    }

    public void setWeightedAverage(double weightedAverage)
    {
        this.weightedAverage = weightedAverage;
    }

}
