package com.veldefen.atas.framework.markets.series;

import java.util.Arrays;

/**
 * A series of values in time order (index 0 the oldest), as a chart's prices or a study's output.
 * valueAt counts back from the newest value. A study output may be shifted on the chart (shift)
 * and start after some leading values that are not yet defined (start index, negative).
 */
public class Series {
    public final String name;
    public double[] values = new double[16];
    public int size;
    public int shift;
    public int startIndex;

    public Series(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The series this one reads its values from: itself, unless it is a link. */
    public Series getSource() {
        return this;
    }

    public synchronized int size() {
        return size;
    }

    public int getCount() {
        return size();
    }

    public synchronized double get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return values[index];
    }

    /** The value i bars back from the newest (0 = newest). */
    public synchronized double valueAt(int barsBack) {
        return get(size - 1 - barsBack);
    }

    /** The newest value, NaN when empty. */
    public synchronized double getValue() {
        return size == 0 ? Double.NaN : values[size - 1];
    }

    public double getLast() {
        return getValue();
    }

    public double getLastValue() {
        return getValue();
    }

    public synchronized void add(double value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public synchronized void set(int index, double value) {
        get(index);
        values[index] = value;
    }

    public synchronized void clear() {
        size = 0;
    }

    /** Copies length values from index srcPos on, in index order. */
    public synchronized void copyTo(int srcPos, double[] dest, int destPos, int length) {
        if (srcPos < 0 || srcPos + length > size) {
            throw new IndexOutOfBoundsException("from " + srcPos + " length " + length + ", size " + size);
        }
        System.arraycopy(values, srcPos, dest, destPos, length);
    }

    public int shift() {
        return shift;
    }

    public int getStartIndex() {
        return startIndex;
    }

    /** The study writing this series (null for a free series) and its output property. */
    public com.veldefen.atas.framework.markets.Study<?> study;
    public com.veldefen.atas.framework.markets.properties.OutputProperty property;

    public com.veldefen.atas.framework.markets.Study<?> getStudy() {
        return study;
    }

    public com.veldefen.atas.framework.markets.properties.OutputProperty getProperty() {
        return property;
    }

    public com.veldefen.atas.framework.markets.properties.OutputProperty getSeriesProperty() {
        return property;
    }

    public synchronized double[] toArray() {
        return Arrays.copyOf(values, size);
    }

    /** Replaces the content with these values. */
    public synchronized void setValues(double[] newValues) {
        values = Arrays.copyOf(newValues, Math.max(16, newValues.length));
        size = newValues.length;
    }

    public synchronized Series copy() {
        Series c = new Series(name);
        c.values = Arrays.copyOf(values, Math.max(16, size));
        c.size = size;
        c.shift = shift;
        c.startIndex = startIndex;
        c.study = study;
        c.property = property;
        return c;
    }
}
