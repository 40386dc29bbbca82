package app.collect;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A Set implementation which is backed internally by a Map,
 * thus only the keys in the Map are used for Set operations.
 */
public class MapBackedSet<E> extends AbstractSet<E> {

    public final HashMap<E, E> map = new HashMap<E, E>();

    public MapBackedSet() {
    }

    /**
     * Adds the specified element to this set if it is
     * not already present.  The Item is stored in the set as
     * a key.
     *
     * @param o element to be added to this set.
     * @return <tt>true</tt>, because the element is always added to
     * the internal map (either as a new key, or replacing an existing
     * key with an 'equivalent' one).
     */
    public boolean add(E o) {
        // An equal element already present keeps its original key but gets this object as value,
        // so iteration returns the most recently added equivalent.
        map.put(o, o);
        return true;
    }

    public void clear() {
        map.clear();
    }

    public boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public Iterator<E> iterator() {
        // Iterating values rather than keys yields those latest added objects.
        return map.values().iterator();
    }

    public boolean remove(Object obj) {
        return map.remove(obj) != null;
    }

    public int size() {
        return map.size();
    }
}
