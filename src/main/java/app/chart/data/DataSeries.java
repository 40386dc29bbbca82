package app.chart.data;

import java.util.Arrays;

/**
 * Column store of a series: data[column][row]. A row holds the values of one point (one
 * column for a line or the time axis; open, high, low, close for a bar). Rows grow by doubling.
 */
public class DataSeries {
    private double[][] data = new double[0][];
    private int size;
    private int offset;
    private int step = 1;

    public synchronized int size() {
        return size;
    }

    /** The columns, each cut to the current size. */
    public synchronized double[][] getData() {
        double[][] out = new double[data.length][];
        for (int c = 0; c < data.length; c++) {
            out[c] = data[c].length == size ? data[c] : Arrays.copyOf(data[c], size);
            data[c] = out[c];
        }
        return out;
    }

    public synchronized void setData(double[][] columns) {
        data = columns;
        size = columns.length == 0 ? 0 : columns[0].length;
    }

    public synchronized double getHigh(int row) {
        double max = -Double.MAX_VALUE;
        for (double[] col : data) {
            if (col[row] > max) max = col[row];
        }
        return max;
    }

    public synchronized double getLow(int row) {
        double min = Double.MAX_VALUE;
        for (double[] col : data) {
            if (col[row] < min) min = col[row];
        }
        return min;
    }

    public synchronized void append(double... row) {
        if (data.length != row.length) {
            double[][] grown = new double[row.length][];
            for (int c = 0; c < row.length; c++) {
                grown[c] = c < data.length ? data[c] : new double[Math.max(size, 16)];
            }
            data = grown;
        }
        for (int c = 0; c < row.length; c++) {
            if (data[c].length <= size) data[c] = Arrays.copyOf(data[c], Math.max(16, size * 2));
            data[c][size] = row[c];
        }
        size++;
    }

    /** Overwrites the last row when there is one, else appends. */
    public synchronized void appendOrUpdate(double... row) {
        if (size > 0) update(size - 1, row);
        else append(row);
    }

    public synchronized void update(int row, double... values) {
        for (int c = 0; c < values.length && c < data.length; c++) {
            data[c][row] = values[c];
        }
    }

    /**
     * Replaces every row with the given columns, count rows of each (the callers pass the length
     * of the shortest column).
     */
    public synchronized void replaceAll(int count, double[]... columns) {
        double[][] next = new double[columns.length][];
        for (int c = 0; c < columns.length; c++) {
            next[c] = Arrays.copyOf(columns[c], count);
        }
        data = next;
        size = count;
    }

    public synchronized void load(double[]... columns) {
        double[][] copy = new double[columns.length][];
        for (int c = 0; c < columns.length; c++) copy[c] = columns[c].clone();
        setData(copy);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
