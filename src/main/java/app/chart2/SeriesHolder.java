/*
 * Keeps the observers attached to one instrument in insertion order.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.feed.ChartObserver;
import com.veldefen.common.NDChartInstrument;

import java.util.ArrayList;
import java.util.List;

public class SeriesHolder {

    public final NDChartInstrument instrument;
    public final List<ChartObserver> items;

    public SeriesHolder(NDChartInstrument i) {
        instrument = i;
        items = new ArrayList<>();
    }

    public int size() {
        return items.size();
    }

    /**
     * add and remove return the new size, so a caller can tell the first observer added and the
     * last one removed.
     */
    public int add(ChartObserver obj) {
        items.add(obj);
        return items.size();
    }

    public ChartObserver get(int index) {
        return items.get(index);
    }

    public NDChartInstrument getInstrument() {
        return instrument;
    }

    /**
     * List.remove matches by equals, drops only the first match and changes nothing if obj is
     * absent.
     */
    public int remove(ChartObserver obj) {
        items.remove(obj);
        return items.size();
    }

}
