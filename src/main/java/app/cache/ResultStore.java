/*
 * Stores entries in two lazily created maps keyed by request key. Data entries and event entries
 * go to separate maps, chosen by the isIntData flag.
 */
package app.cache;

import app.cache.store.StoreEntry;
import app.cache.store.data.DataEntry;
import app.cache.store.event.EventEntry;

import java.util.HashMap;
import java.util.Map;

public class ResultStore {
    public Map<String, DataEntry> dataMap;
    public Map<String, EventEntry> eventMap;
    /**
     * Returns null until the first data entry has been stored.
     */
    public DataEntry getData(String store) {
        if (dataMap == null) {
            return null;
        }
        return dataMap.get(store);
    }

    /**
     * Ignores a null entry or key. The entry is cast to the chosen map's type, so passing the
     * other kind throws ClassCastException.
     */
    public void storeData(StoreEntry storeEntry, String reqKey, boolean isIntData) {
        if ((storeEntry == null) || (reqKey == null)) {
            return;
        }
        if (isIntData) {
            if (dataMap == null) {
                dataMap = new HashMap();
            }
            dataMap.put(reqKey, (DataEntry)storeEntry);
        } else {
            if (eventMap == null) {
                eventMap = new HashMap();
            }
            eventMap.put(reqKey, (EventEntry)storeEntry);
        }
    }

}
