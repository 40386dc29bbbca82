package app.data.core.util.collection;

/** A registry entry: the feed's request id and what is kept under it. */
public class MonitorEntry<T> {
    public final int id;
    public final T holder;

    public MonitorEntry(int id, T holder) {
        this.id = id;
        this.holder = holder;
    }

    public int getId() {
        return id;
    }

    public T getHolder() {
        return holder;
    }
}
