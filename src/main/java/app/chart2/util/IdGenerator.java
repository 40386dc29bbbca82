package app.chart2.util;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out ids for chart series and panes, one greater each time; 0 stays free for the main chart pane. */
public class IdGenerator {
    private final AtomicInteger last = new AtomicInteger();

    public int next() {
        return last.incrementAndGet();
    }
}
