/*
 * Answers lowest-low and highest-high queries over index ranges of a DataSeries. Each add feeds
 * one index to updateMin and updateMax, which keep a sorted list of candidate indices for every
 * block of blockSize consecutive indices in a BlockIndex, skipping a point that does not beat the
 * point just before it. Queries first re-sort any blocks marked dirty, then visit blocks from the
 * best top value down and stop once a block settles the answer. append, update, load and
 * replaceAll change the series first and then rebuild the affected index state, and these and
 * query synchronize on the outer instance.
 */
package app.chart.drawing;

import app.chart.data.DataSeries;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SlidingRangeStats {
    public final DataSeries series;

    /**
     * Declared before minBlocks and maxBlocks because field initializers run in textual order, so
     * both indexes are built with 150; it must stay equal to their own blockSize, since assigning
     * it later does not resize them.
     */
    public int blockSize = 150;
    public String name;
    public final BlockIndex minBlocks = new BlockIndex(blockSize);
    public final BlockIndex maxBlocks = new BlockIndex(blockSize);

    /**
     * query returns cachedLow or cachedHigh directly whenever it differs from its sentinel, and
     * otherwise searches the block indexes; both start at the sentinel.
     */
    public double cachedLow = -Double.MAX_VALUE;
    public double cachedHigh = Double.MAX_VALUE;
    /**
     * Running extents of every index and value passed to add; rebuild resets them, while every
     * other path only widens them.
     */
    public double firstIndex = Double.MAX_VALUE, lastIndex = -Double.MAX_VALUE;
    public double minValue = Double.MAX_VALUE;
    public double maxValue = -Double.MAX_VALUE;

    /**
     * Slot 0 holds the last index seen, 1 its value, 2 the flat position of the last index
     * actually inserted into the block index, and 3 a direction flag of 1, -1 or 0.
     */
    public double[] minState = new double[4];
    public double[] maxState = new double[4];

    /**
     * Reused by every query call, so a caller that keeps a result must copy it before the next
     * query.
     */
    public double[] resultBuffer = new double[2]; 

    private static final double MinValue = -Double.MAX_VALUE;
    private static final double MaxValue = Double.MAX_VALUE;

    /**
     * Starts from a[0], so an empty array throws ArrayIndexOutOfBoundsException; a NaN is never
     * chosen unless it is a[0], because comparisons with NaN are false.
     */
    public static final double maxOf(double[] a) {
        double max = a[0];
        for (double v : a) {
            if (max<v) max = v;
        }
        return max;
    }

    public static final double minOf(double[] a) {
        double min = a[0];
        for (double v : a) {
            if (min>v) min = v;
        }
        return min;
    }

    public final synchronized int size() {
        return series.size();
    }
    public final DataSeries getSeries() {
        return series;
    }

    // Candidate indices split into blocks; blocks are kept ordered by their first (best) value.
    public class BlockIndex {
        /**
         * One list of series indices per block; a flat position pos addresses block pos/blockSize
         * at offset pos%blockSize.
         */
        public ArrayList<ArrayList<Integer>> blocks = new ArrayList<ArrayList<Integer>>();
        /**
         * Block numbers ordered by the high of each block's first entry, largest first, with
         * minOrder ordered by first low, smallest first; both are re-sorted lazily by the reorder
         * methods.
         */
        public ArrayList<Integer> maxOrder = new ArrayList<Integer>();
        public ArrayList<Integer> minOrder = new ArrayList<Integer>();
        /**
         * Blocks changed since the last query; queryMin and queryMax re-sort them in both
         * orderings before searching, because the set is shared.
         */
        public Set<Integer> dirtyBlocks = new HashSet<Integer>();
        public int blockSize = 50;
        public int size = 0;
        public double lastMin, lastMax;
        public BlockIndex(int blockSize) {
            this.blockSize = blockSize;
        }
        /**
         * Creates at most one block per call, so the first index of each block must arrive in
         * order: with 150, index 300 needs blocks 0 and 1 to exist already.
         */
        public synchronized void append(Integer value) {
            ArrayList<Integer> block;
            if (blocks.size() <= value/blockSize) {
                block = new ArrayList<Integer>();
                blocks.add(block);
            } else {
                block = blocks.get(value/blockSize)  ;
            }
            block.add(value);
            size++;
            dirtyBlocks.add(value/blockSize);
        }
        /**
         * Gives the flat position of the last entry in the block of pos, or the block start if
         * that block does not exist yet, so a binary search over [blockStart, lastIndexOf] spans
         * the existing entries. With 150 and pos 310, a block 2 holding 5 entries gives 300+4 =
         * 304; with only two blocks it gives 300.
         */
        public synchronized int lastIndexOf(int pos) {
            int sz = (pos/blockSize==blocks.size()) ?
                0 : blocks.get(pos/blockSize).size()-1;
            return pos-pos%blockSize+sz;
        }
        /**
         * Shifts later entries in the block right; the offset pos%blockSize must not exceed the
         * block's current size.
         */
        public synchronized void insertAt(int pos, Integer value) {
            ArrayList<Integer> block;
            if (blocks.size() <= pos/blockSize) {
                block = new ArrayList<Integer>();
                blocks.add(block);
            } else {
                block = blocks.get(pos/blockSize)  ;
            }
            block.add(pos%blockSize, value);
            size++;
            dirtyBlocks.add(pos/blockSize);
        }
        public synchronized int blockStart(int pos) {
            return pos-pos%blockSize;
        }
        public synchronized Integer valueAt(int pos) {
            return blocks.get(pos/blockSize).get(pos%blockSize);
        }
        /**
         * The Integer parameter makes block.remove resolve to List.remove(Object), which removes
         * the entry equal to value, not the one at offset value; the block of value must exist.
         */
        public synchronized void removeValue(Integer value) {
            ArrayList<Integer> block = blocks.get(value/blockSize);
            block.remove(value);
            dirtyBlocks.add(value/blockSize);
            size--;
        }
        /**
         * Here the int offset selects List.remove(int), which removes by position.
         */
        public synchronized void removeAt(int pos) {
            ArrayList<Integer> block = blocks.get(pos/blockSize);
            block.remove(pos%blockSize);
            dirtyBlocks.add(pos/blockSize);
            size--;
        }
        public synchronized void clear() {
            size = 0;
            blocks.clear();
            maxOrder.clear();
            minOrder.clear();
            dirtyBlocks.clear();
        }

        /**
         * Sets r[0] to a coverage code and r[1] to the highest high this block gives for
         * [start,end]. r[0] stays MinValue when the block lies outside the range; it is blockSize
         * when the block is fully covered or the range lies within it, and blockSize/2 on a
         * partial overlap.
         */
        public final synchronized double[] blockMax(int block, int start, int end, double[] r) {
            int blockStart = blockSize * block;
            int blockEnd = blockStart + blockSize;
            r[0] = MinValue;
            if (end < blockStart) {
                return r;
            }
            ArrayList<Integer> bl = blocks.get(block);
            if (start > blockEnd) {
                return r;
            }
            // Entries are sorted by descending high, so the first entry is the block maximum.
            if (start <= blockStart && blockEnd <= end) {
                r[0] = blockSize;
                r[1] = series.getHigh(bl.get(0));
                return r;
            }
            int maxIndex = -1;
            // Both endpoints always count, even if they were never inserted as candidates.
            double candidate = Math.max(series.getHigh(start), series.getHigh(end));
            // Because entries are sorted descending, the first entry inside the range is the
            // largest candidate there.
            for (int i : bl) {
                if (start <= i && end >= i) {
                    maxIndex = i;
                    break;
                }
            }
            if (maxIndex != -1) {
                r[1] = Math.max(series.getHigh(maxIndex), candidate);
            } else {
                r[1] = candidate;
            }
            if (start >= blockStart && end <= blockEnd) {
                r[0] = blockSize;
            } else {
                r[0] = blockSize/2;
            }
            return r;
        }

        /**
         * The Integer parameter makes maxOrder.remove remove by value. A binary search then places
         * the block by the high of its first entry, descending, with ties going before equal
         * entries; an empty block goes last. Example with tops 9, 7, 3 and a new top of 5: at m=1,
         * 5<7 so l=2; at m=2, 5 is not below 3 so r=1; the insert at 2 gives 9, 7, 5, 3.
         */
        public final synchronized void reorderMax(Integer block) {
            ArrayList<Integer> bl = blocks.get(block);
            maxOrder.remove(block);
            int maxOrderSize = maxOrder.size()-1;
            int len = bl.size();
            if (len == 0) {
                maxOrder.add(block);
                return;
            }
            double start = series.getHigh(bl.get(0));
            if (maxOrderSize < 0) {
                maxOrder.add(block);
            } else {
                int l = 0, r = maxOrderSize, m=0;
                while (l<=r) {
                    m =l+ (r-l)/2;
                    if (start < series.getHigh(blocks.get(maxOrder.get(m)).get(0))) l=++m;
                    else r=m-1;
                }
                maxOrder.add(m, block);
            }
        }
        public double[] scratch = new double[]{0,0};
        /**
         * Walks maxOrder best-first, skipping blocks that code as outside the range, and stops at
         * the first block coded blockSize; a fully covered block has the highest top of any block
         * left to visit. The loop relies on blockSize/2 differing from both blockSize and
         * MinValue. It returns MinValue if no block overlaps, and scratch is shared with queryMin.
         */
        public synchronized double queryMax(int start, int end) {
            if (dirtyBlocks.size()>0) {
                for (Integer block : dirtyBlocks) {
                    reorderMin(block);
                    reorderMax(block);
                }
                dirtyBlocks.clear();
            }
            lastMax = MinValue;
            scratch[0] = MinValue;
            scratch[1] = MinValue;
            for (int block: maxOrder) {
                scratch = blockMax(block, start, end, scratch);
                if (scratch[0] == MinValue) continue;
                lastMax = Math.max(lastMax, scratch[1]);
                if (scratch[0] == blockSize) {
                    break;
                }
            }
            return lastMax;
        }

        /**
         * Mirror of blockMax for lows: MaxValue in r[0] marks no overlap, and entries are sorted
         * by ascending low, so the first entry in range is the smallest candidate.
         */
        public final synchronized double[] blockMin(int block, int start, int end, double[] r) {
            int blockStart = blockSize * block;
            int blockEnd = blockStart + blockSize;
            r[0] = MaxValue;
            if (end < blockStart) {
                return r;
            }
            ArrayList<Integer> bl = blocks.get(block);

            if (start > blockEnd) {
                return r;
            }
            if (start <= blockStart && blockEnd <= end) {
                r[0] = blockSize;
                r[1] = series.getLow(bl.get(0));
                return r;
            }

            int minIndex = -1;
            double candidate = Math.min(series.getLow(start), series.getLow(end));
            for (int i : bl) {
                if (start <= i && end >= i) {
                    minIndex = i;
                    break;
                }
            }
            if (minIndex != -1) {
                r[1] = Math.min(series.getLow(minIndex), candidate);
            } else {
                r[1] = candidate;
            }
            if (start >= blockStart && end <= blockEnd) {
                r[0] = blockSize;
            } else {
                r[0] = blockSize/2;
            }
            return r;
        }

        /**
         * Same placement as reorderMax, but in ascending order of first low, so the block with the
         * lowest first entry comes first.
         */
        public final synchronized void reorderMin(Integer block) {
            ArrayList<Integer> bl = blocks.get(block);
            minOrder.remove(block);
            int minOrderSize = minOrder.size()-1;
            int len = bl.size();
            if (len == 0) {
                minOrder.add(block);
                return;
            }
            double start = series.getLow(bl.get(0));
            if (minOrderSize < 0) {
                minOrder.add(block);
            } else {
                int l = 0, r = minOrderSize, m=0;
                while (l<=r) {
                    m =l+ (r-l)/2;
                    if (start > series.getLow(blocks.get(minOrder.get(m)).get(0))) l=++m;
                    else r=m-1;
                }
                minOrder.add(m, block);
            }
        }
        /**
         * Same walk as queryMax over minOrder; returns MaxValue when no block overlaps.
         */
        public synchronized double queryMin(int start, int end) {
            if (dirtyBlocks.size()>0) {
                for (Integer block : dirtyBlocks) {
                    reorderMin(block);
                    reorderMax(block);
                }
                dirtyBlocks.clear();
            }
            lastMin = MaxValue;
            scratch[0] = MaxValue;
            scratch[1] = MaxValue;
            for (int block: minOrder) {
                scratch = blockMin(block, start, end, scratch);
                if (scratch[0] == MaxValue) continue;
                lastMin = Math.min(lastMin, scratch[1]);
                if (scratch[0] == blockSize) {
                    break;
                }
            }
            return lastMin;
        }
    }

    public SlidingRangeStats(String name) {
        this.name = name;
        this.series = new DataSeries();
        rebuild();
    }

    /**
     * Resets the extents and replays add from index 0 upward, so index 0 seeds both state arrays
     * first; it leaves the block indexes alone, and load and replaceAll clear them before calling
     * it.
     */
    public final void rebuild() {
        firstIndex = Double.MAX_VALUE;
        lastIndex = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;
        maxValue = -Double.MAX_VALUE;
        int count = size();
        for (int i = 0; i < count; i++) {
            add(i, series.getLow(i), series.getHigh(i));
        }
    }

    /**
     * At index 0 both state arrays are seeded with the point itself and opposite direction flags
     * before the trackers run.
     */
    public final void add(int index, double lo, double hi) {
        firstIndex = Math.min(firstIndex, index);
        lastIndex = Math.max(lastIndex, index);
        minValue = Math.min(minValue, lo);
        maxValue = Math.max(maxValue, hi);
        if (index == 0) {
            minState[0] = 0;
            minState[1] = lo;
            minState[2] = 0;
            minState[3] = 1; // positive
            maxState[0] = 0;
            maxState[1] = hi;
            maxState[2] = 0;
            maxState[3] = -1; // negative
        }
        updateMin(index, lo);
        updateMax(index, hi);
    }

    /**
     * When i directly follows the previous point, a higher value drops that point's entry unless
     * the flag is -1 or i starts a block, and a value not higher is skipped unless i starts a
     * block. Otherwise a binary search keeps the block in descending order of high. Example: index
     * 5 with 10 is inserted; index 6 with 12 removes it and is inserted; index 7 with 11 only
     * updates the state and is never inserted.
     */
    public final void updateMax(int i, double value) {
        int mod = i % blockSize;
        if (i-1 ==maxState[0]) {
            if (maxState[1] < value) {
                if (maxState[3] != -1 && mod != 0) {
                    maxBlocks.removeAt((int)maxState[2]);
                }
                maxState[3] = 1;
            } else {
                maxState[3] = -1;
                if (mod != 0) {
                    maxState[0] = i;
                    maxState[1] = value;
                    return;
                }
            }
        }
        else {
            minState[3] = 0;
        }
        // search for similar value
        int start = maxBlocks.blockStart(i);
        int end = maxBlocks.lastIndexOf(i);

        int mid = start;
        // The first index of a block always opens it through append, at position start.
        if (mod == 0) {
            maxBlocks.append(i);
        } else {

            while (start<=end) {
                mid = start+(end-start)/2;
                double h = series.getHigh(maxBlocks.valueAt(mid));
                if (value < h) {
                    start = ++mid;
                } else {
                    end = mid-1;
                }
            }

            maxBlocks.insertAt(mid, i);
        }
        // Marks this point as the predecessor for the next call; mid is its flat position, which a
        // later removeAt uses.
        maxState[0] = i;
        maxState[1] = value;
        maxState[2] = mid;
    }

    /**
     * Rebuilds the whole block of i in both indexes, removes i by value, adds it again from the
     * min and max of its new values, and then clears both direction flags.
     */
    public synchronized void update(int i, double ...values) {
        series.update(i, values);
        replayBlock(i);
        maxBlocks.removeValue(i);
        minBlocks.removeValue(i);

        double min = minOf(values);
        double max = maxOf(values);
        add(i, min, max);
        minState[3] = 0;
        maxState[3] = 0;
    }

    /**
     * Empties block i/blockSize in both indexes, keeping size in step and marking it dirty, then
     * re-adds each index up to the block end or the series size. With 150, i=310 and size 320
     * re-adds 300..319. The block must already exist in both indexes.
     */
    private void replayBlock(int i) {
        int b = i / blockSize;
        int start = b * blockSize;
        int end = Math.min(start + blockSize, size());
        for (BlockIndex index : new BlockIndex[]{minBlocks, maxBlocks}) {
            ArrayList<Integer> bl = index.blocks.get(b);
            index.size -= bl.size();
            bl.clear();
            index.dirtyBlocks.add(b);
        }
        for (int j = start; j < end; j++) {
            add(j, series.getLow(j), series.getHigh(j));
        }
    }

    /**
     * Resets both trackers and indexes before the series changes, so rebuild replays every index
     * from an empty state.
     */
    public synchronized void replaceAll(int i, double[]... values) {
        minState = new double[4];
        maxState = new double[4];
        minBlocks.clear();
        maxBlocks.clear();
        series.replaceAll(i, values);
        rebuild();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * The new last index is tracked by the min and max of its values.
     */
    public synchronized void append(double ...vals) {
        series.append(vals);
        double min = minOf(vals);
        double max = maxOf(vals);
        add(series.size()-1, min, max);
    }

    /**
     * A non-empty series always overwrites its last point and only an empty series grows; with
     * size 5 this updates index 4.
     */
    public synchronized void appendOrUpdate(double ...vals) {
        int size = size();
        if (size > 0) {
            update(size-1, vals);
        } else {
            append(vals);
        }
    }

    public synchronized void load(double[] ... values) {
        minState = new double[4];
        maxState = new double[4];
        minBlocks.clear();
        maxBlocks.clear();
        series.load(values);
        rebuild();
    }



    /**
     * Mirror of updateMax for lows: a lower value right after the previous point drops that
     * point's entry, a value not lower is skipped inside a block, and the binary search keeps each
     * block in ascending order of low.
     */
    public final void updateMin(int i, double value) {
        int mod = i % blockSize;
        if (i-1 ==minState[0]) {
            if (minState[1] > value) {
                if (minState[3] != 1 && mod != 0) {
                    minBlocks.removeAt((int)minState[2]);
                }
                minState[3] = -1;
            } else {
                minState[3] = 1;
                if (mod != 0) {
                    minState[0] = i;
                    minState[1] = value;
                    return;
                }
            }
        }
        else {
            minState[3] = 0;
        }
        // search for similar value
        int start = minBlocks.blockStart(i);
        int end = minBlocks.lastIndexOf(i);

        int mid = start;
        if (mod == 0) {
            minBlocks.append(i);
        } else {

            while (start<=end) {
                mid = start+(end-start)/2;
                double h = series.getLow(minBlocks.valueAt(mid));
                if (value > h) {
                    start = ++mid;
                } else {
                    end = mid-1;
                }
            }
            minBlocks.insertAt(mid, i);
        }
        minState[0] = i;
        minState[1] = value;
        minState[2] = mid;
    }

    /**
     * Clamps the range to existing indices and returns the lowest low and highest high in the
     * shared buffer. With 10 points, query(-5, 20) becomes end 9 and start 0; an empty series
     * clamps to 0..0.
     */
    public synchronized double[] query(int start, int end) {
        end = Math.min(end, series.size()-1);
        if (end < 0) {
            end = 0;
        }
        start = Math.min(start, end);
        if (start < 0) {
            start = 0;
        }

        resultBuffer[0] = cachedLow == MinValue ? minBlocks.queryMin(start, end) : cachedLow;
        resultBuffer[1] = cachedHigh == MaxValue ? maxBlocks.queryMax(start, end) : cachedHigh;
        return resultBuffer;
    }
}
